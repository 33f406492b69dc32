/*
 * Holds typed references to a date range report screen: two date text fields, a show button and a
 * RecyclerView, under a root LinearLayout. The static table maps four view ids to slots 1 to 4.
 * The constructor casts the five-slot array returned by mapBindings into fields. A dirty-flag long
 * under the instance lock marks a pending rebind from invalidateAll until executeBindings clears
 * it.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class DateRangeReportBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to slot. txtFromDate is slot 1 and listView is slot 4, the same indexes the
     * constructor casts.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnShow;
    public final RecyclerView listView;
    public final LinearLayout rootLayout;
    public final TextView txtFromDate;
    public final TextView txtToDate;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.txtFromDate, 1);
        viewsWithIds.put(R.id.txtToDate, 2);
        viewsWithIds.put(R.id.btnShow, 3);
        viewsWithIds.put(R.id.listView, 4);
    }

    public DateRangeReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus four mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.btnShow = (Button) bindings[3];
        this.listView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has returned.
        this.rootLayout.setTag(null);
        this.txtFromDate = (TextView) bindings[1];
        this.txtToDate = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding pending again, then calls requestRebind() with the lock released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so the method only zeroes the flag under the lock.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns false only after executeBindings() has reset the flags to 0 and no invalidateAll()
     * has run since.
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
