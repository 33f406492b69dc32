/*
 * Holds typed references to the views of a bank-account form, so screens can reach them without
 * repeated lookups. The static table pairs each view id with a slot number. The constructor asks
 * the data binding library to walk the view tree once, fills an array with those slots and casts
 * each slot into a final field. A 64-bit flag word, read and written only under this object's
 * lock, tracks pending bindings. It starts as all ones, markDirty() narrows it to one bit and
 * schedules a rebind, and executeBindings() clears it.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class BankAccountBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.LaySender, 1);
        sViewsWithIds.put( R.id.editSenderName, 2);
        sViewsWithIds.put( R.id.editBenifName, 3);
        sViewsWithIds.put( R.id.editBankName, 4);
        sViewsWithIds.put( R.id.editIFSC, 5);
        sViewsWithIds.put( R.id.editAccNo, 6);
        sViewsWithIds.put( R.id.txtVerify, 7);
        sViewsWithIds.put( R.id.txtVerified, 8);
        sViewsWithIds.put( R.id.txtBankName, 9);
        sViewsWithIds.put( R.id.DetailLayout, 10);
        sViewsWithIds.put( R.id.txtBranchName, 11);
        sViewsWithIds.put( R.id.txtAddress, 12);
        sViewsWithIds.put( R.id.txtCity, 13);
        sViewsWithIds.put( R.id.txtState, 14);
        sViewsWithIds.put( R.id.btnAdd, 15);
        sViewsWithIds.put( R.id.btnVerify, 16);
    }

    public final Button addButton;
    public final Button verifyButton;
    public final EditText accountNoEdit;
    public final AutoCompleteTextView bankNameEdit;
    public final EditText beneficiaryNameEdit;
    public final LinearLayout detailLayout;
    public final EditText ifscEdit;
    public final EditText senderNameEdit;
    public final LinearLayout senderLayout;
    public final LinearLayout rootLayout;
    public final TextView addressText;
    public final TextView bankNameText;
    public final TextView branchNameText;
    public final TextView cityText;
    public final TextView stateText;
    public final TextView verifiedText;
    public final TextView verifyText;
    
    public BankAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size must exceed the highest slot. btnVerify is put at 16, so 17 slots (0 to 16) are
        // needed.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout's widget at that id is of another
        // type, so the field types must follow the layout.
        this.detailLayout = (LinearLayout) bindings[10];
        this.senderLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // This runs after mapBindings, which reads the root's tag to place it in slot 0.
        this.rootLayout.setTag(null);
        this.addButton = (Button) bindings[15];
        this.verifyButton = (Button) bindings[16];
        this.accountNoEdit = (EditText) bindings[6];
        this.bankNameEdit = (AutoCompleteTextView) bindings[4];
        this.beneficiaryNameEdit = (EditText) bindings[3];
        this.ifscEdit = (EditText) bindings[5];
        this.senderNameEdit = (EditText) bindings[2];


        this.addressText = (TextView) bindings[12];
        this.bankNameText = (TextView) bindings[9];
        this.branchNameText = (TextView) bindings[11];
        this.cityText = (TextView) bindings[13];
        this.stateText = (TextView) bindings[14];
        this.verifiedText = (TextView) bindings[8];
        this.verifyText = (TextView) bindings[7];


        this.setRootTag( root);
        // Replaces the all-ones starting value with bit 0 alone, so hasPendingBindings() still
        // reports true afterwards.
        this.markDirty();
    }

    
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending: the all-ones start, the single bit from markDirty() and
        // any other nonzero value all return true.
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
