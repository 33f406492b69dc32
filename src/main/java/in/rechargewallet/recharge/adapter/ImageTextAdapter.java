/*
 * Spinner-style adapter that shows each OperatorItem as an icon and a name, using the same row
 * layout for the closed view and for the dropdown list.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.operator.OperatorItem;

import java.util.ArrayList;

public class ImageTextAdapter extends ArrayAdapter<OperatorItem>
{

	ArrayList<OperatorItem> items;
	LayoutInflater inflater;
	int layoutResId;

	/**
	 * layoutResId is the row layout that getView inflates. textViewResourceId goes only to the
	 * ArrayAdapter superclass, whose default getView is overridden here.
	 */
	public ImageTextAdapter(Activity context,int layoutResId, int textViewResourceId, ArrayList<OperatorItem> items)
	{
		super(context, textViewResourceId, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.layoutResId = layoutResId;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is not reused. The layout needs
		// views with ids img and txt, or the lookups below return null.
		View row = inflater.inflate(layoutResId, parent, false);

		ImageView imageView = (ImageView) row.findViewById(R.id.img);

		imageView.setImageResource(items.get(position).getIconRes());

		TextView textView = (TextView) row.findViewById(R.id.txt);

		textView.setText(items.get(position).getName());


		return row;
	}

}
