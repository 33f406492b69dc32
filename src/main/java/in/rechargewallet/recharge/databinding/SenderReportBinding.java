/*
 * Holds the views of a sender-report screen: from and to date texts, a type spinner, a show
 * button, a RecyclerView and four layouts. The spinner and button follow the two text layouts in
 * the id table, so their slots are 7 and 8, unlike the similar report bindings here. The
 * constructor maps the tree once and casts ten slots into final fields. markDirty(),
 * hasPendingBindings() and executeBindings() share one flag word under this object's lock.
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

public class SenderReportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.dateFieldBackground, 1);
        sViewsWithIds.put( R.id.txtFromDate, 2);
        sViewsWithIds.put( R.id.txtToDate, 3);
        sViewsWithIds.put( R.id.LayReceiveText, 4);
        sViewsWithIds.put( R.id.LaySenderText, 5);
        sViewsWithIds.put( R.id.LaySpinner, 6);
        sViewsWithIds.put( R.id.spType, 7);
        sViewsWithIds.put( R.id.btnShow, 8);
        sViewsWithIds.put( R.id.listv, 9);
    }

    public final LinearLayout receiveTextLayout;
    public final LinearLayout senderTextLayout;
    public final LinearLayout spinnerLayout;
    public final LinearLayout rootLayout;
    public final Button showButton;
    public final LinearLayout dateFieldLayout;
    public final RecyclerView recyclerView;
    public final Spinner typeSpinner;
    public final TextView fromDateText;
    public final TextView toDateText;
    
    public SenderReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: listv is the highest id, at 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.receiveTextLayout = (LinearLayout) bindings[4];
        this.senderTextLayout = (LinearLayout) bindings[5];
        this.spinnerLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapBindings, which reads it to assign the root slot 0.
        this.rootLayout.setTag(null);
        this.showButton = (Button) bindings[8];
        this.dateFieldLayout = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[9];
        // Slot 7 here holds spType, so copying slot numbers from another report binding would cast
        // the wrong view.
        this.typeSpinner = (Spinner) bindings[7];
        this.fromDateText = (TextView) bindings[2];
        this.toDateText = (TextView) bindings[3];


        this.setRootTag( root);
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
            // The flags are set under the lock, and requestRebind() below then schedules
            // executeBindings().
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
