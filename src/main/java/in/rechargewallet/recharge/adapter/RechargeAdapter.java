/*
 * Shows a list of OperatorItem entries in a RecyclerView, one row per operator with its amount,
 * provider text, name and a logo. The logo is chosen by matching words inside the operator name.
 * onCreateViewHolder and onBindViewHolder pass straight to createHolder and bindHolder. The
 * constructor keeps the caller's list reference rather than copying it.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OperatorItem> operators;

    public RechargeAdapter(List<OperatorItem> operators) {
        this.operators = operators;
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    public OperatorHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_dash_recharge, parent, false);
        return new OperatorHolder(view);
    }

    public void bindHolder(OperatorHolder holder, int position) {
        OperatorItem current = operators.get(position);
        // String.valueOf turns a null amount into the visible text "null" instead of throwing.
        holder.amountText.setText(String.valueOf(current.getAmount()));
        holder.operatorNameText.setText(current.getOperatorName());
        holder.countText.setText(current.getProviders());
        // A null operator name throws inside this block, and the row gets the generic operator
        // logo.
        try {
            // The tests run in order and the first match wins. Both sides are lower-cased, so
            // matching ignores case and looks for the word anywhere in the name. For example,
            // "Airtel DTH" becomes "airtel dth", which does not contain "airteldth" but does
            // contain "airtel", so it gets the airtel logo. A name holding both "idea" and
            // "vodafone" gets the idea logo, because IDEA is tested first.
            if (current.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.aircel);
                }else if (current.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())||
                             current.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.airtel);
                }else if (current.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.bsnl);
                }else if (current.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.docomo);
                }else if (current.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.reliance);
                }else if (current.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.uninor);
                }else if (current.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.jio);
                }else if(current.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.idea);
                }else if (current.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.mts);
                }else if (current.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.vodafone);
                }else if (current.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.reliance);
                }else if (current.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.dishtv);
                }else if (current.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.sundirect);
                }else if (current.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.tatasky);
                }else if (current.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
                holder.logo.setImageResource(R.mipmap.uninor);
                }
            else{
                        // Any name that matches none of the words above falls back to the generic
                        // operator image.
                        holder.logo.setImageResource(R.mipmap.operater);
                     }
                }catch (Exception e)
                {
                    holder.logo.setImageResource(R.mipmap.operater);
                }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns OperatorHolder instances from
        // createHolder.
        bindHolder((OperatorHolder) viewHolder, position);
    }

    public class OperatorHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView countText;
        public TextView operatorNameText;
        ImageView logo;

        public OperatorHolder(View itemView) {
            super(itemView);

            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            countText = (TextView) itemView.findViewById(R.id.txtCount);
            operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
            logo =(ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
