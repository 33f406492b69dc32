/*
 * Fills a list with DTH recharge plans, each row showing a plan name, a description and four
 * prices for one month, three months, six months and one year. Tapping one of the four price areas
 * returns that price to the hosting BrowsePlansActivity as the "amount" extra with RESULT_OK, then
 * closes that activity. getView inflates a fresh row on every call and never reuses convertView.
 * The context passed in must be a BrowsePlansActivity, because every click handler casts it to
 * that type.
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
import in.rechargewallet.recharge.model.RechargePlan;

import java.util.List;

public class DthPlanAdapter extends ArrayAdapter<RechargePlan> {
    private final Context context;
    List<RechargePlan> plans;
    /**
     * These fields are reassigned on every getView call, so they end up holding the layouts of the
     * last row built. Each listener is attached right after its assignment, so it still lands on
     * the correct row.
     */
    LinearLayout oneMonthLayout,threeMonthLayout,sixMonthLayout,oneYearLayout;

    public DthPlanAdapter(Context context, List<RechargePlan> plans) {
        super(context, R.layout.adapter_dth_plans, plans);
        this.context = context;
        this.plans=plans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 2. Get rowView from inflater
        final View rowView = inflater.inflate(R.layout.adapter_dth_plans, parent, false);
        // 3. Get the views from the rowView
        TextView planName= (TextView) rowView.findViewById(R.id.txtPlanName);
        TextView description= (TextView) rowView.findViewById(R.id.txtDiscription);
        TextView month1= (TextView) rowView.findViewById(R.id.text1MAmount);
        TextView month3= (TextView) rowView.findViewById(R.id.text3MAmount);
        TextView month6= (TextView) rowView.findViewById(R.id.text6MAmount);
        TextView year1= (TextView) rowView.findViewById(R.id.text1YAmount);
        TextView txtset = (TextView)rowView.findViewById(R.id.txtset);
        oneMonthLayout=(LinearLayout) rowView.findViewById(R.id.Lay1M);
        threeMonthLayout=(LinearLayout) rowView.findViewById(R.id.Lay3M);
        sixMonthLayout=(LinearLayout) rowView.findViewById(R.id.Lay6M);
        oneYearLayout=(LinearLayout) rowView.findViewById(R.id.Lay1Y);


        // These casts require each price view's background to be a GradientDrawable. All four get
        // the same fixed color on every call, so a row's price tiles never differ in color.
        GradientDrawable D1M=(GradientDrawable)month1.getBackground();
        GradientDrawable D3M=(GradientDrawable)month3.getBackground();
        GradientDrawable D6M=(GradientDrawable)month6.getBackground();
        GradientDrawable D1Y=(GradientDrawable)year1.getBackground();

        D1M.setColor(Color.parseColor("#FF4DB776"));
        D3M.setColor(Color.parseColor("#FF4DB776"));
        D6M.setColor(Color.parseColor("#FF4DB776"));
        D1Y.setColor(Color.parseColor("#FF4DB776"));


        // position must lie within plans; the plan is final so every click listener below captures
        // this row's own plan.
        final RechargePlan plan = plans.get(position);

        month1.setText(plan.getOneMonth());
        month3.setText(plan.getThreeMonth());
        month6.setText(plan.getSixMonth());
        year1.setText(plan.getOneYear());

        oneMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult keeps this Intent, and the extra is added to
                // it before finish delivers the result.
                Intent data = new Intent();
                ((BrowsePlansActivity)context).setResult(Activity.RESULT_OK, data);
                data.putExtra("amount",plan.getOneMonth());
                ((BrowsePlansActivity)context).finish();
            }
        });
        // This listener and the two below it repeat the one-month pattern and differ only in which
        // price they put into the "amount" extra.
        threeMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                ((BrowsePlansActivity)context).setResult(Activity.RESULT_OK, data);
                data.putExtra("amount",plan.getThreeMonth());
                ((BrowsePlansActivity)context).finish();
            }
        });
        sixMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                ((BrowsePlansActivity)context).setResult(Activity.RESULT_OK, data);
                data.putExtra("amount",plan.getSixMonth());
                ((BrowsePlansActivity)context).finish();
            }
        });
        // The one-year price is returned under the same "amount" key, so the receiving activity
        // cannot tell which period was chosen except by the value itself.
        oneYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                ((BrowsePlansActivity)context).setResult(Activity.RESULT_OK, data);
                data.putExtra("amount",plan.getOneYear());
                ((BrowsePlansActivity)context).finish();
            }
        });
        // Name and description are set after the listeners, but both come from the same plan
        // captured above.
        planName.setText(plan.getPlanName());
        description.setText(plan.getDescription());

        // 4. return rowView
        return rowView;
    }
}
