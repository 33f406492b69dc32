/*
 * Shows a list of UserBalance entries in a RecyclerView, one inflated row per entry with name,
 * mobile number, user id and balance. The framework calls onCreateViewHolder and onBindViewHolder,
 * which pass straight to createHolder and bindHolder. The constructor keeps the caller's list
 * reference, so the row count and contents follow whatever that list holds at bind time.
 */
package in.rechargewallet.recharge.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.model.UserBalance;

import java.util.List;

public class DownlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserBalance> downlines;
    /**
     * Each new DownlineHolder overwrites this field, so it always holds the background of the most
     * recently created row, not of any particular bound row.
     */
    GradientDrawable backgroundDrawable;

    public DownlineAdapter(List<UserBalance> downlines) {
        this.downlines = downlines;
    }

    @Override
    public int getItemCount() {
        return downlines.size();
    }


    public DownlineHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adpater_downline_list, parent, false);
        return new DownlineHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DownlineHolder instances.
        bindHolder((DownlineHolder) holder, position);
    }

    public void bindHolder(DownlineHolder holder, int position) {
        final UserBalance current = downlines.get(position);
        holder.nameText.setText(current.getUserName());
        holder.mobileText.setText(current.getMobileNumber());
        holder.idText.setText(String.valueOf(current.getUserId()));
        // The balance is shown with two decimals, e.g. 12.5 becomes "12.50". If parsing throws,
        // for instance on a null balance turned into the text "null", the catch leaves the balance
        // view untouched.
        try {
            float f = Float.parseFloat(String.valueOf(
                    current.getCurrentBalance()));
            holder.balanceText.setText(String.format("%.02f",f));
        } catch (Exception e) {

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class DownlineHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView mobileText;
        public TextView idText;
        public TextView balanceText;
        public LinearLayout backLayout;

        public DownlineHolder(View itemView) {
            super(itemView);

            backLayout = (LinearLayout) itemView.findViewById(R.id.backDownline);
            // The cast requires the row layout's background to be a GradientDrawable; any other
            // drawable throws ClassCastException while the holder is being built.
            backgroundDrawable = (GradientDrawable) backLayout.getBackground();

            nameText = (TextView) itemView.findViewById(R.id.txtName);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobile);
            idText = (TextView) itemView.findViewById(R.id.txtId);
            balanceText = (TextView) itemView.findViewById(R.id.txtBalance);
        }
    }
}
