/*
 * Lists plan offers in a RecyclerView inside RofferActivity and hands back the one the user taps.
 * Each row shows the price with a rupee sign and the plan description. Tapping the row's select
 * text sets the activity result to RESULT_OK with an Intent carrying the price under "amount",
 * then finishes the activity.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.RofferActivity;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.PlanDetail;

import java.util.ArrayList;

public class RofferAdapter extends RecyclerView.Adapter {

    private ArrayList<PlanDetail> offers;
    DebugLogger helper=new DebugLogger();
    /**
     * Must be the RofferActivity itself, because the click handler casts it to that type. Any
     * other Context throws ClassCastException on the first tap.
     */
    Context context;

    public RofferAdapter(Context context, ArrayList<PlanDetail> offers) {
        this.offers = offers;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public RofferViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_roffer, parent, false);
        return new RofferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RofferViewHolder) holder, position);
    }

    public void bindViewHolder(RofferViewHolder holder, final int position) {
        final PlanDetail plandetail = offers.get(position);
        holder.amountText.setText(String.format("\u20B9 %s", String.valueOf(plandetail.getPrice())));
        holder.descText.setText(plandetail.getDescription());
        holder.operatorBackground.setColor(Color.parseColor("#FF4DB776"));

        // The handler captures this row's plandetail, so a tap returns the price of the offer the
        // row was last bound to. Rebinding a recycled holder replaces the listener.
        holder.operatorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent returnIntent = new Intent();
                ((RofferActivity) context).setResult(Activity.RESULT_OK,returnIntent);
                returnIntent.putExtra("amount",plandetail.getPrice());
                ((RofferActivity) context).finish();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class RofferViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText,descText,operatorText;
        GradientDrawable operatorBackground;

        public RofferViewHolder(View view) {
            super(view);

            amountText = (TextView) view.findViewById(R.id.txtAmount);
            descText = (TextView) view.findViewById(R.id.txtDesc);
            operatorText = (TextView) view.findViewById(R.id.txtsetOperator);

            // The background of txtsetOperator must be a GradientDrawable, or this cast throws
            // when the holder is built. bindViewHolder then sets its fill colour.
            operatorBackground = (GradientDrawable) operatorText.getBackground();
        }
    }
}
