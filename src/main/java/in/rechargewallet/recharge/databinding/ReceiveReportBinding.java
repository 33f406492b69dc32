/*
 * Holds the views of a receive-report screen: date texts, a type spinner, a show button, a
 * RecyclerView and three layouts. The constructor maps the tree once with the id table, filling
 * nine slots, and casts each into a final field. A single lock-guarded flag word records pending
 * bindings. markDirty() sets it to one bit and schedules a rebind, and executeBindings() clears
 * it.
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

public class ReceiveReportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.dateFieldBackground, 1);
        sViewsWithIds.put( R.id.txtFromDate, 2);
        sViewsWithIds.put( R.id.txtToDate, 3);
        sViewsWithIds.put( R.id.LaySpinner, 4);
        sViewsWithIds.put( R.id.spType, 5);
        sViewsWithIds.put( R.id.btnShow, 6);
        sViewsWithIds.put( R.id.LayReceiveText, 7);
        // The RecyclerView is looked up by listv and lands in slot 8.
        sViewsWithIds.put( R.id.listv, 8);
    }

    public final LinearLayout receiveTextLayout;
    public final LinearLayout spinnerLayout;
    public final LinearLayout rootLayout;
    public final Button showButton;
    public final LinearLayout dateFieldLayout;
    public final RecyclerView recyclerView;
    public final Spinner typeSpinner;
    public final TextView fromDateText;
    public final TextView toDateText;
    
    public ReceiveReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, because the highest id slot is 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.receiveTextLayout = (LinearLayout) bindings[7];
        this.spinnerLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapBindings, which needs it to place the root in slot 0.
        this.rootLayout.setTag(null);
        this.showButton = (Button) bindings[6];
        this.dateFieldLayout = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[8];
        this.typeSpinner = (Spinner) bindings[5];
        this.fromDateText = (TextView) bindings[2];
        this.toDateText = (TextView) bindings[3];


        this.setRootTag( root);
        // Narrows the all-ones start to bit 0 and requests a rebind, so the library runs
        // executeBindings() and the flags then read zero.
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
