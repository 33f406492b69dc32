/*
 * Binds the views of a report list: from and to date texts, a show button, a RecyclerView and two
 * layouts. The constructor maps the tree once with the six-entry id table and casts the seven
 * slots into final fields. A lock-guarded flag word then tracks pending bindings through
 * markDirty(), hasPendingBindings() and executeBindings().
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

public class ReportListBinding extends ViewDataBinding {



    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.dateFieldBackground, 1);
        sViewsWithIds.put( R.id.txtFromDate, 2);
        sViewsWithIds.put( R.id.txtToDate, 3);
        sViewsWithIds.put( R.id.btnShow, 4);
        sViewsWithIds.put( R.id.LayReceiveText, 5);
        sViewsWithIds.put( R.id.listView, 6);
    }

    public final Button showButton;
    public final LinearLayout receiveTextLayout;
    public final LinearLayout rootLayout;
    public final LinearLayout dateFieldLayout;
    public final RecyclerView listView;
    public final TextView fromDateText;
    public final TextView toDateText;
    public ReportListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and listView, the highest id, at 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.receiveTextLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, since mapBindings reads the root's tag to give it slot
        // 0.
        this.rootLayout.setTag(null);
        this.showButton = (Button) bindings[4];
        this.dateFieldLayout = (LinearLayout) bindings[1];
        this.listView = (RecyclerView) bindings[6];
        this.fromDateText = (TextView) bindings[2];
        this.toDateText = (TextView) bindings[3];


        this.setRootTag( root);
        // Leaves the flags at bit 0 and requests a rebind, so hasPendingBindings() is true when
        // the constructor returns.
        this.markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // After this the flags are zero, and hasPendingBindings() returns false until
            // markDirty() runs.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
