/*
 * List adapter for top-up plans, each row showing price, validity and description. Tapping the set
 * button puts the plan's price in the result intent under "amount", marks the result RESULT_OK and
 * closes the hosting BrowsePlansActivity.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.browsPlan.BrowsePlansActivity;
import in.rechargewallet.recharge.model.TopupPlan;

import java.util.List;

public class PlanAdapter extends ArrayAdapter<TopupPlan>{
    private final Context context;
    LinearLayout cardLayout;
    /**
     * Same list passed to the ArrayAdapter constructor, read by position in getView.
     */
    List<TopupPlan> plans;


    public PlanAdapter(Context context, List<TopupPlan> plans) {
        super(context, R.layout.adapter_brows_plan, plans);
        this.context = context;
        this.plans = plans;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.adapter_brows_plan, parent, false);
        TextView txtValidity = (TextView) rowView.findViewById(R.id.txtValidity);
        TextView txtDescription = (TextView) rowView.findViewById(R.id.txtDiscription);
        TextView txtAmount = (TextView) rowView.findViewById(R.id.textAmount);

        TextView txtSet = (TextView) rowView.findViewById(R.id.txtset);

        cardLayout =(LinearLayout) rowView.findViewById(R.id.LayCard);


        // The txtset view in adapter_brows_plan must have a GradientDrawable background or this
        // cast throws. setColor then fills that drawable green.
        GradientDrawable green = (GradientDrawable) txtSet.getBackground();
        green.setColor(Color.parseColor("#FF4DB776"));

        final TopupPlan plan = plans.get(position);
        txtSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent returnIntent = new Intent();
                ( (BrowsePlansActivity)context).setResult(Activity.RESULT_OK, returnIntent);
                returnIntent.putExtra("amount", plan.getPrice());
                ( (BrowsePlansActivity)context).finish();



            }
        });


        // The same price value shown here is what the click handler returns under "amount".
        txtAmount.setText(plan.getPrice());
        txtValidity.setText(plan.getValidity());
        txtDescription.setText(plan.getDescription());


        return rowView;


    }
}
