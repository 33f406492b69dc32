/*
 * Exposes typed references to the views of a bank transfer form: text labels, two spinners, two
 * text entries, a layout and a button. The static table places nine view ids in slots 1 to 9. The
 * constructor reads a ten-slot array built by mapBindings and casts each slot, with the root
 * layout at 0. A long of dirty flags under the instance lock records a pending rebind between
 * invalidateAll and executeBindings.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class BankTransferBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Keys are resource ids and values are array slots. The constructor reads exactly these slots,
     * 1 through 9.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnTransfer;
    public final EditText edtAmount;
    public final LinearLayout ifscLay;
    /**
     * Private, unlike the other views, so outside code reaches the root through
     * ViewDataBinding.getRoot().
     */
    private final LinearLayout rootLayout;
    public final Spinner spAccountType;
    public final Spinner spTransType;
    public final TextView txtAccNumber;
    public final TextView txtBankName;
    /**
     * Despite its prefix this field is an EditText, and the view with id txtIFSC must be one for
     * the cast in the constructor to succeed.
     */
    public final EditText txtIFSC;
    public final TextView txtSenderName;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.txtSenderName, 1);
        viewsWithIds.put(R.id.txtAccNumber, 2);
        viewsWithIds.put(R.id.txtBankName, 3);
        viewsWithIds.put(R.id.spAccountType, 4);
        viewsWithIds.put(R.id.ifscLay, 5);
        viewsWithIds.put(R.id.txtIFSC, 6);
        viewsWithIds.put(R.id.edtAmount, 7);
        viewsWithIds.put(R.id.spTransType, 8);
        viewsWithIds.put(R.id.btnTransfer, 9);
    }

    public BankTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: root at 0 plus nine mapped views. For example, btnTransfer is slot 9, the
        // highest index read.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.btnTransfer = (Button) bindings[9];
        this.edtAmount = (EditText) bindings[7];
        this.ifscLay = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spAccountType = (Spinner) bindings[4];
        this.spTransType = (Spinner) bindings[8];
        this.txtAccNumber = (TextView) bindings[2];
        this.txtBankName = (TextView) bindings[3];
        this.txtIFSC = (EditText) bindings[6];
        this.txtSenderName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written before requestRebind() is called, so hasPendingBindings() is already true
     * while requestRebind() runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // With no variables bound, the only effect is resetting the flag to 0.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Under the same lock as the writers. It returns true for the initial -1 and for 1, and false
     * only once the flag has been cleared to 0.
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
