/*
 * Filterable adapter for picking a user by typing part of a name, mobile number or user id.
 * allItems keeps every user and visibleItems what the dropdown shows; getCount, getItem and
 * getView read only visibleItems. Android's Filter runs performFiltering on a worker thread to
 * fill matchedItems. publishResults then runs on the UI thread and swaps visibleItems before
 * notifying the view.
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
import in.rechargewallet.recharge.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteDetailAdapter extends ArrayAdapter implements Filterable {
    private final Context context;

    /**
     * Every user given at construction; never changed afterwards.
     */
    private final List<UserInfo> allItems;
    /**
     * Scratch list reused by each filter pass; only a copy is published.
     */
    private final List<UserInfo> matchedItems;
    /**
     * The users the dropdown currently shows; only publishResults changes it after construction.
     */
    private final List<UserInfo> visibleItems;
    private final int layoutResId;

    /**
     * items must hold only UserInfo objects. They are copied into two separate lists, so the
     * caller's list is not shared with them.
     */
    public AutoCompleteDetailAdapter(Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;

        this.visibleItems = new ArrayList<UserInfo>(items);
        this.allItems = new ArrayList<UserInfo>(items);
        this.matchedItems = new ArrayList<UserInfo>();
    }

    public UserInfo getItemAt(int position) {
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
        // The id is the position in visibleItems, so it shifts after each filter pass.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return displayNameOf((UserInfo)resultValue);
            }

            private String displayNameOf(UserInfo item) {
                // Picking a suggestion fills the field with the user name only, without the id
                // shown in the row.
                return item.getUserName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    matchedItems.clear();
                    for (UserInfo item : allItems) {
                        String userName = item.getUserName();
                        String mobile = item.getMobileNumber();
                        // The user id is turned into text so it can be matched by substring like
                        // the other fields.
                        String userId = String.valueOf(item.getUserId());
                        // A user matches if the name, mobile or id contains the typed text as
                        // typed, or the name equals it ignoring case. For example, "98" matches
                        // any user whose mobile or id contains "98". Name and mobile must be
                        // non-null.
                        if (userName.contains(constraint.toString()) || mobile.contains(constraint.toString()) || userId.contains(constraint.toString()) || userName.equalsIgnoreCase(constraint.toString())) {
                            matchedItems.add(item);
                        }
                    }

                    FilterResults result = new FilterResults();
                    // A copy of matchedItems is handed out, so the next filter pass never clears
                    // a list that publishResults is still reading.
                    result.values = new ArrayList<UserInfo>(matchedItems);
                    result.count = matchedItems.size();
                    return result;
                } else {
                    // A null constraint yields count 0, and publishResults then shows every user
                    // again.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults result) {

                // After clearing, a non-empty result fills the list and a null constraint restores
                // allItems. Typed text with no matches leaves it empty.
                visibleItems.clear();
                if (result != null && result.count > 0) {
                    for (Object item : (List<?>)result.values) {
                        if (item instanceof UserInfo) {
                            visibleItems.add((UserInfo)item);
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
                // context must be an Activity to reach its inflater. Inflation only happens when
                // there is no convertView to reuse.
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                view = layoutInflater.inflate(
                        layoutResId, parent, false);
            }
            UserInfo item = getItemAt(position);
            TextView mTextView = (TextView) view.findViewById(R.id.autoText);
            // Rows show name and id joined by a hyphen, e.g. name "shop" with id 42 shows
            // "shop-42".
            mTextView.setText(item.getUserName() + "-" + item.getUserId());
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
