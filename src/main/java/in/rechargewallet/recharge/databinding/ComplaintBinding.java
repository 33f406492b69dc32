/*
 * Exposes the views of a complaint form: two spinners, four text fields, two inner layouts, and
 * submit and clear buttons. The constructor walks the view tree once via mapBindings, using the
 * table to place each id's view in a slot, and casts the eleven slots into final fields.
 * Pending-binding state lives in one flag word guarded by this object's lock. markDirty() sets it,
 * hasPendingBindings() checks it and executeBindings() clears it.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import in.rechargewallet.recharge.R;

public class ComplaintBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.LaySpinner, 1);
        sViewsWithIds.put( R.id.spType, 2);
        sViewsWithIds.put( R.id.LayComplaintDetails, 3);
        sViewsWithIds.put( R.id.editMobileNo, 4);
        sViewsWithIds.put( R.id.spOperator, 5);
        sViewsWithIds.put( R.id.editAmount, 6);
        sViewsWithIds.put( R.id.editTxId, 7);
        sViewsWithIds.put( R.id.editDesc, 8);
        sViewsWithIds.put( R.id.btnSubmit, 9);
        sViewsWithIds.put( R.id.btnClear, 10);
    }

    public final Button clearButton;
    public final LinearLayout complaintDetailsLayout;
    public final EditText amountEdit;
    public final EditText descEdit;
    public final LinearLayout rootLayout;
    public final LinearLayout spinnerLayout;
    public final EditText mobileNoEdit;
    public final Button submitButton;
    public final Spinner operatorSpinner;
    public final Spinner typeSpinner;
    public final EditText txIdEdit;
    
    public ComplaintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: btnClear, the highest id, sits at 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.amountEdit = (EditText) bindings[6];
        this.complaintDetailsLayout = (LinearLayout) bindings[3];
        this.descEdit = (EditText) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, because mapBindings reads the root's tag to file it
        // under slot 0.
        this.rootLayout.setTag(null);
        this.spinnerLayout = (LinearLayout) bindings[1];
        this.mobileNoEdit = (EditText) bindings[4];
        this.operatorSpinner = (Spinner) bindings[5];
        this.clearButton = (Button) bindings[10];
        this.submitButton = (Button) bindings[9];
        this.typeSpinner = (Spinner) bindings[2];
        this.txIdEdit = (EditText) bindings[7];


        this.setRootTag( root);
        // Leaves only bit 0 set, so hasPendingBindings() stays true.
        this.markDirty();
    }

    
    @Override
    public boolean hasPendingBindings() {
        // The read uses the same lock as the writes in markDirty() and executeBindings(), so it
        // sees their latest value.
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
        // Only the flag word changes here; the views are left as the constructor found them.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
