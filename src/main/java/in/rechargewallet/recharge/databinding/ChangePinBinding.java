/*
 * Binds a PIN-change form: three MaterialEditText fields for the old, new and confirmed PIN, a
 * forgot-PIN text and a change button. The constructor maps the tree once with the id-to-slot
 * table and casts each slot into a final field. markDirty(), hasPendingBindings() and
 * executeBindings() share a lock-guarded flag word.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import in.rechargewallet.recharge.R;

public class ChangePinBinding extends ViewDataBinding {
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 5, and mapBindings puts the view with each id into its slot.
        sViewsWithIds.put( R.id.editOldPassword, 1);
        sViewsWithIds.put( R.id.editNewPassword, 2);
        sViewsWithIds.put( R.id.editConfirmPassword, 3);
        sViewsWithIds.put( R.id.txtForgotPin, 4);
        sViewsWithIds.put( R.id.btnChange, 5);
    }

    public final Button changeButton;
    public final MaterialEditText confirmPinEdit;
    public final TextView forgotPinText;
    public final MaterialEditText newPinEdit;
    public final MaterialEditText oldPinEdit;

    public ChangePinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 for the root and 1 to 5 for the ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.changeButton = (Button) bindings[5];
        // MaterialEditText comes from a third-party library, so this cast fails if the layout uses
        // a plain EditText at that id.
        this.confirmPinEdit = (MaterialEditText) bindings[3];
        this.newPinEdit = (MaterialEditText) bindings[2];


        this.oldPinEdit = (MaterialEditText) bindings[1];


        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgotPinText = (TextView) bindings[4];


        this.setRootTag(root);
        this.markDirty();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until executeBindings() resets the flags to zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
