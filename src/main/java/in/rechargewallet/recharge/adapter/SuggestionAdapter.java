/*
 * Backs an autocomplete field with SuggestionItem entries, showing each as "name-detail" and
 * filtering by name. Three lists share the work: allItems keeps the full set, matchedItems
 * collects hits during a filter pass, and displayedItems is what getCount, getItem and getView
 * read. The Filter from getFilter computes matches in performFiltering. publishResults then
 * replaces displayedItems with those matches and notifies the view.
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
import in.rechargewallet.recharge.model.SuggestionItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter implements Filterable {
    private final Context context;
    private final int layoutResId;
    /**
     * getCount is overridden to use this list, so the list held by the ArrayAdapter superclass is
     * not what the view shows.
     */
    private final List<SuggestionItem> displayedItems;
    private final List<SuggestionItem> allItems;
    /**
     * Scratch buffer reused on every filter pass. It is copied into the results so a later pass
     * does not change a list that has already been published.
     */
    private final List<SuggestionItem> matchedItems;


    public SuggestionAdapter(Context context, int layoutResId, List data){
        super(context, layoutResId,data);
        this.context = context;
        this.layoutResId = layoutResId;
        this.displayedItems = new ArrayList<>(data);
        this.allItems = new ArrayList<>(data);
        this.matchedItems = new ArrayList<>();
    }
    public SuggestionItem getItemAt(int index){
        return displayedItems.get(index);
    }
    @Override
    public int getCount(){
        return displayedItems.size();
    }

    @Override
    public Filter getFilter(){
        Filter filter = new Filter(){
            @Override
            public CharSequence convertResultToString(Object suggestion){
                // Picking a suggestion writes only its name into the text field, without the
                // "-detail" part shown in the row.
                return itemText(suggestion);
            }

            public String itemText(Object suggestion){
                SuggestionItem item = (SuggestionItem) suggestion;
                return item.getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence prefix){
                if (prefix != null) {
                    matchedItems.clear();
                    for (SuggestionItem item : allItems){
                        // This is a case-sensitive substring match anywhere in the name, not a
                        // prefix check. For a name "Mobile Plan", "Plan" matches but "plan" does
                        // not, and an empty prefix matches every item.
                        if (item.getName().contains(prefix.toString())) {
                            matchedItems.add(item);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(matchedItems);
                    filterResults.count = matchedItems.size();
                    return filterResults;
                }
                // A null prefix yields zero results, which publishResults treats as "show
                // everything".
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence prefix, FilterResults results){
                displayedItems.clear();
                // A non-null prefix with no matches leaves the list empty; only a null prefix
                // restores allItems.
                if (results != null && results.count > 0){
                    for (Object object : (List) results.values) {
                        if (object instanceof SuggestionItem) {
                            displayedItems.add((SuggestionItem) object);
                        }
                    }
                } else if (prefix == null) {
                    displayedItems.addAll(allItems);
                }
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public Object getItem(int position){
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position){
        // Ids are positions in the current filtered list, so an item's id changes whenever the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        try {
            if (view == null) {
                // Requires the context to be an Activity. Otherwise the cast fails, the exception
                // is printed, and a new row comes back as null.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(layoutResId, parent, false);
            }
            SuggestionItem item = getItemAt(position);

            TextView place = (TextView) view.findViewById(R.id.autoText);

                place.setText(item.getName()+"-"+item.getDetail() );
        }
catch (Exception e)
{
    e.printStackTrace();
}
        return view;
    }
}
