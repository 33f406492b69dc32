/*
 * Gives a registration form typed references to its text fields, a date layout with date, month
 * and year fields, a set of service checkboxes, and submit and clear buttons. The static table
 * assigns 21 ids to slots 1 to 21. The constructor walks the view tree once through mapBindings,
 * then casts each slot into a final field, so views are looked up only at construction. One flag
 * word, always read and written under this object's lock, links markDirty(), hasPendingBindings()
 * and executeBindings().
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.rechargewallet.recharge.R;

public class RegistrationFormBinding extends ViewDataBinding {
    /**
     * These two buttons are declared ahead of the static table but are filled from slots 20 and 21
     * like the other views.
     */
    public final Button clearButton;
    public final Button submitButton;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each put ties an id to the array slot that mapBindings fills with that view. For
        // example, chk_all goes to slot 12 and so becomes allCheck.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editProprietorName, 1);
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.editAddress, 3);
        sViewsWithIds.put(R.id.editMobileNo, 4);
        sViewsWithIds.put(R.id.editEmail, 5);
        sViewsWithIds.put(R.id.dateLay, 6);
        sViewsWithIds.put(R.id.dateEdit, 7);
        sViewsWithIds.put(R.id.editMonth, 8);
        sViewsWithIds.put(R.id.editYear, 9);
        sViewsWithIds.put(R.id.editPanNumber, 10);
        sViewsWithIds.put(R.id.editAdharNo, 11);
        sViewsWithIds.put(R.id.chk_all, 12);
        sViewsWithIds.put(R.id.chk_mobile, 13);
        sViewsWithIds.put(R.id.chk_dth, 14);
        sViewsWithIds.put(R.id.chk_datacard, 15);
        sViewsWithIds.put(R.id.chk_postpaid, 16);
        sViewsWithIds.put(R.id.chk_electricity, 17);
        sViewsWithIds.put(R.id.checkMobileNew, 18);
        sViewsWithIds.put(R.id.checkInsurance, 19);
        sViewsWithIds.put(R.id.btnSubmit, 20);
        sViewsWithIds.put(R.id.btnClear, 21);
    }

    public final CheckBox insuranceCheck;
    public final CheckBox mobileNewCheck;
    public final LinearLayout rootLayout;
    public final CheckBox allCheck;
    public final CheckBox datacardCheck;
    public final CheckBox dthCheck;
    public final EditText addressEdit;
    public final EditText adharNoEdit;
    public final CheckBox electricityCheck;
    public final EditText emailEdit;
    public final EditText mobileNoEdit;
    public final CheckBox mobileCheck;
    public final EditText monthEdit;
    public final EditText nameEdit;
    public final CheckBox postpaidCheck;
    public final EditText dateEdit;
    public final LinearLayout dateLayout;
    public final EditText panNumberEdit;
    public final EditText proprietorNameEdit;
    public final EditText yearEdit;

    public RegistrationFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-two slots: the root at 0 plus the ids at 1 to 21, with btnClear the highest.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // This runs only after mapBindings, which reads the root's tag to assign it slot 0.
        this.rootLayout.setTag(null);
        this.clearButton = (Button) bindings[21];
        this.submitButton = (Button) bindings[20];
        // Each cast must match the widget class in the layout, or construction throws
        // ClassCastException.
        this.insuranceCheck = (CheckBox) bindings[19];
        this.mobileNewCheck = (CheckBox) bindings[18];
        this.allCheck = (CheckBox) bindings[12];
        this.datacardCheck = (CheckBox) bindings[15];
        this.dthCheck = (CheckBox) bindings[14];
        this.electricityCheck = (CheckBox) bindings[17];
        this.mobileCheck = (CheckBox) bindings[13];
        this.postpaidCheck = (CheckBox) bindings[16];
        this.dateEdit = (EditText) bindings[7];
        this.dateLayout = (LinearLayout) bindings[6];
        this.addressEdit = (EditText) bindings[3];
        this.adharNoEdit = (EditText) bindings[11];
        this.emailEdit = (EditText) bindings[5];
        this.mobileNoEdit = (EditText) bindings[4];
        this.monthEdit = (EditText) bindings[8];
        this.nameEdit = (EditText) bindings[2];
        this.panNumberEdit = (EditText) bindings[10];
        this.proprietorNameEdit = (EditText) bindings[1];
        this.yearEdit = (EditText) bindings[9];


        this.setRootTag(root);
        // The flags start with all 64 bits set. This narrows them to bit 0 alone, which still
        // makes hasPendingBindings() report true.
        this.markDirty();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero word means a rebind is still owed; executeBindings() is what returns it to
            // zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * requestRebind() is called after the lock is released, so it never runs while this object's
     * monitor is held.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The copy and the reset happen in one locked block, so a concurrent markDirty() cannot
        // land between them.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
