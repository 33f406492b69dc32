/*
 * Filterable adapter for a bank-name autocomplete field. The constructor copies the items into
 * allItems, the full set, and visibleItems, the shown set; getCount, getItem and getView read only
 * visibleItems. Android's Filter runs performFiltering on a worker thread, which fills
 * matchedItems from allItems. publishResults then runs on the UI thread, replaces visibleItems and
 * notifies the view.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.model.moneytransfer.BankDetails;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter implements Filterable {
    private final Context context;

    /**
     * Every bank the adapter was built with; never changed after construction.
     */
    private final List<BankDetails> allItems;
    /**
     * Scratch list reused by each filter pass; only a copy of it leaves performFiltering.
     */
    private final List<BankDetails> matchedItems;
    /**
     * What the dropdown currently shows; only publishResults changes it after construction.
     */
    private final List<BankDetails> visibleItems;
    private final int layoutResId;

    /**
     * items must hold only BankDetails. Both copies are made here, so later changes to the
     * caller's list do not reach allItems or visibleItems.
     */
    public AutoCompleteAdapter( Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;

        this.visibleItems = new ArrayList<BankDetails>(items);
        this.allItems = new ArrayList<BankDetails>(items);
        this.matchedItems = new ArrayList<BankDetails>();

    }

    public BankDetails getItemAt(int position) {
        return visibleItems.get(position);
    }
    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in visibleItems, so the same bank can get a different id after
        // each filter pass.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // When a suggestion is picked, the text put into the field is the bank name.
                return displayNameOf((BankDetails)resultValue);
            }

            private String displayNameOf(BankDetails item) {
                return item.getBankName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    matchedItems.clear();

                    for (BankDetails item : allItems){

                        // A bank matches if its name contains the typed text as typed or
                        // upper-cased, or equals it ignoring case. For example, "Hdfc" matches
                        // "HDFC Bank" through the upper-cased test, but "bank" does not.
                        // getBankName must be non-null.
                        if(item.getBankName().contains(constraint.toString())||item.getBankName().contains(constraint.toString().toUpperCase()) || item.getBankName().startsWith(constraint.toString())|| item.getBankName().equalsIgnoreCase(constraint.toString())) {
                            matchedItems.add(item);
                        }
                    }

                    FilterResults result = new FilterResults();
                    // The results hold a copy of matchedItems, so the next pass, on the worker
                    // thread, never clears a list that publishResults is still reading.
                    result.values = new ArrayList<BankDetails>(matchedItems);
                    result.count = matchedItems.size();
                    return result;
                } else {
                    // A null constraint gives empty results with count 0; publishResults then
                    // restores the full list.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults result) {

                // After clearing, three cases follow. A non-empty result replaces the list, a null
                // constraint restores allItems, and typed text with no matches leaves the list
                // empty.
                visibleItems.clear();
                if (result != null && result.count > 0) {
                    for (Object item : (List<?>)result.values) {
                        if (item instanceof BankDetails) {
                            visibleItems.add((BankDetails)item);
                        }
                    }
                }
                else if (constraint == null) {
                    visibleItems.addAll(allItems);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {
            if (view == null) {
                // context must be an Activity to get its inflater. A given convertView is reused
                // instead of inflating.
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                view = layoutInflater.inflate(
                        layoutResId, parent, false);
            }
            BankDetails item = getItemAt(position);
            TextView mTextView = (TextView) view.findViewById(R.id.autoText);
            mTextView.setText(item.getBankName());
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
