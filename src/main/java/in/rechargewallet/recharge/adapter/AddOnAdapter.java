/*
 * List adapter for add-on packs, each row showing the pack's price label, description and plan
 * name. Tapping a row's set button puts the price label in the result intent under "amount", marks
 * the result RESULT_OK and closes the hosting BrowsePlansActivity.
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
import in.rechargewallet.recharge.model.AddOnPack;

import java.util.List;

public class AddOnAdapter extends ArrayAdapter <AddOnPack>{

    private final Context context;
    /**
     * Same list passed to the ArrayAdapter constructor, read by position in getView.
     */
    List<AddOnPack> addOns;

    LinearLayout cardLayout;

    public AddOnAdapter(Context context, List<AddOnPack> addOns) {
        super(context, R.layout.adapter_addon, addOns);
        this.context = context;
        this.addOns = addOns;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so no row view is
        // reused between positions.
        View rowView = inflater.inflate(R.layout.adapter_addon, parent, false);
        TextView txtValidity = (TextView) rowView.findViewById(R.id.txtValidity);
        TextView txtDescription = (TextView) rowView.findViewById(R.id.txtDiscription);
        TextView txtAmount = (TextView) rowView.findViewById(R.id.textAmount);
        TextView txtSet = (TextView) rowView.findViewById(R.id.txtset);

        TextView txtPlanName = (TextView) rowView.findViewById(R.id.txtPlanName);


        cardLayout =(LinearLayout) rowView.findViewById(R.id.LayCard);


        // The txtset view in adapter_addon must have a GradientDrawable background or this cast
        // throws. setColor then fills that drawable green.
        GradientDrawable green = (GradientDrawable) txtSet.getBackground();
        green.setColor(Color.parseColor("#FF4DB776"));

        final AddOnPack addOn = addOns.get(position);

        txtSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent returnIntent = new Intent();
                ( (BrowsePlansActivity)context).setResult(Activity.RESULT_OK, returnIntent);
                returnIntent.putExtra("amount", addOn.getPricing().getLabel());
                ( (BrowsePlansActivity)context).finish();



            }
        });


        // getPricing must be non-null for every pack, since its label is read both here and in the
        // click handler.
        txtAmount.setText(addOn.getPricing().getLabel());
        txtDescription.setText(addOn.getDescription());
        txtPlanName.setText(addOn.getPlanName());

        return rowView;


    }
}
