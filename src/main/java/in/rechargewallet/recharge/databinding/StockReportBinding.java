/*
 * Holds typed references to a stock report screen: date text fields, a type spinner, a show
 * button, grouping layouts and a RecyclerView. A static table maps eight view ids to slots 1 to 8.
 * The constructor casts the nine-slot array from mapBindings into public fields, with the root at
 * 0. One dirty-flag long under the instance lock records whether a rebind is pending.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class StockReportBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to slot. These ids match their field names, and each slot must equal the index
     * the constructor casts.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnShow;
    public final LinearLayout dateFieldBackground;
    public final LinearLayout LayReceiveText;
    public final LinearLayout LaySpinner;
    /**
     * Support-library RecyclerView at slot 8, the highest index. The layout view must be that
     * class.
     */
    public final RecyclerView listView;
    public final LinearLayout rootLayout;
    public final Spinner spType;
    public final TextView txtFromDate;
    public final TextView txtToDate;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.dateFieldBackground, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        viewsWithIds.put(R.id.LaySpinner, 4);
        viewsWithIds.put(R.id.spType, 5);
        viewsWithIds.put(R.id.btnShow, 6);
        viewsWithIds.put(R.id.LayReceiveText, 7);
        viewsWithIds.put(R.id.listView, 8);
    }

    public StockReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus eight mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.LayReceiveText = (LinearLayout) bindings[7];
        this.LaySpinner = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used the tree.
        this.rootLayout.setTag(null);
        this.btnShow = (Button) bindings[6];
        this.dateFieldBackground = (LinearLayout) bindings[1];
        this.listView = (RecyclerView) bindings[8];
        this.spType = (Spinner) bindings[5];
        this.txtFromDate = (TextView) bindings[2];
        this.txtToDate = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, so every field is assigned before the flag is set and requestRebind() is
        // called.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then requests a rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so the method only resets the flag to 0.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for the initial -1 and for 1 set by invalidateAll(). Only 0 gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
