/*
 * Gives a password-change screen typed, final references to its three password fields, their three
 * toggle buttons, the submit button and a frame layout. The constructor maps the view tree once
 * through the data binding library using the id-to-slot table, then casts each slot to its field.
 * The root's slot is kept private. markDirty(), hasPendingBindings() and executeBindings() share
 * one flag word under this object's lock.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.rechargewallet.recharge.R;

public class ChangePasswordBinding extends ViewDataBinding {
    /**
     * This is private, unlike the other view fields, so callers reach the root only through
     * getRoot().
     */
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.layout, 1);
        sViewsWithIds.put( R.id.editOldPassword, 2);
        sViewsWithIds.put( R.id.show, 3);
        sViewsWithIds.put( R.id.editNewPassword, 4);
        sViewsWithIds.put( R.id.shownew, 5);
        sViewsWithIds.put( R.id.editConfirmPassword, 6);
        sViewsWithIds.put( R.id.showconfirm, 7);
        sViewsWithIds.put( R.id.btnChange, 8);
    }

    public final Button changeButton;
    public final EditText confirmPasswordEdit;
    public final EditText newPasswordEdit;
    public final EditText oldPasswordEdit;
    public final FrameLayout layout;
    public final Button showOldButton;
    public final Button showConfirmButton;
    public final Button showNewButton;

    public ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids, the highest being btnChange at 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.changeButton = (Button) bindings[8];
        this.confirmPasswordEdit = (EditText) bindings[6];
        this.newPasswordEdit = (EditText) bindings[4];


        this.oldPasswordEdit = (EditText) bindings[2];
        this.layout = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.showOldButton = (Button) bindings[3];
        this.showConfirmButton = (Button) bindings[7];
        this.showNewButton = (Button) bindings[5];


        this.setRootTag(root);
        // Overwrites the all-ones starting flags with bit 0 and asks the library to schedule
        // executeBindings().
        this.markDirty();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Clearing under the lock means a markDirty() from another thread either lands before the
        // reset and is cleared, or lands after it and stays pending.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
