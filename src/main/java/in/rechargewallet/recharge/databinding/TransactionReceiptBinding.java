/*
 * Holds typed references to a receipt screen: a save button, a container layout and a set of text
 * labels. A static table maps eleven view ids to slots 1 to 11. The constructor has mapBindings
 * fill a twelve-slot array and casts each slot into a field, with the root at 0. Some ids differ
 * from their field names, so the slot number is what links each view to its field. One dirty-flag
 * long under the instance lock marks a pending rebind.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class TransactionReceiptBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to slot. The constructor must cast the same indexes for each view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout PdfLayout;
    public final Button btnSavePdf;
    /**
     * Private, so outside code reaches the root through ViewDataBinding.getRoot().
     */
    private final LinearLayout rootLayout;
    public final TextView txtAccountNo;
    public final TextView txtAmount;
    public final TextView txtBankName;
    public final TextView txtBenefName;
    public final TextView txtPAYMENTDATE;
    public final TextView txtSenderNo;
    public final TextView txtTRANSID;
    public final TextView txtTransType;
    public final TextView txtTransType2;
    /**
     * Starts at -1, which has all 64 bits set, so hasPendingBindings() reports pending work even
     * before invalidateAll() first runs.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.btnSavePdf, 1);
        viewsWithIds.put(R.id.PdfLayout, 2);
        viewsWithIds.put(R.id.txtTransType, 3);
        viewsWithIds.put(R.id.txtTransType2, 4);
        // The view with id txtTxId takes slot 5, assigned to txtTRANSID. txtPayDate takes slot 6,
        // assigned to txtPAYMENTDATE.
        viewsWithIds.put(R.id.txtTxId, 5);
        viewsWithIds.put(R.id.txtPayDate, 6);
        viewsWithIds.put(R.id.txtAccountNo, 7);
        viewsWithIds.put(R.id.txtBenefName, 8);
        viewsWithIds.put(R.id.txtAmount, 9);
        viewsWithIds.put(R.id.txtBankName, 10);
        viewsWithIds.put(R.id.txtSenderNo, 11);
    }

    public TransactionReceiptBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0 plus eleven mapped views. txtSenderNo at slot 11 is the highest
        // index read.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.PdfLayout = (LinearLayout) bindings[2];
        this.btnSavePdf = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAccountNo = (TextView) bindings[7];
        this.txtAmount = (TextView) bindings[9];
        this.txtBankName = (TextView) bindings[10];
        this.txtBenefName = (TextView) bindings[8];
        this.txtPAYMENTDATE = (TextView) bindings[6];
        this.txtSenderNo = (TextView) bindings[11];
        this.txtTRANSID = (TextView) bindings[5];
        this.txtTransType = (TextView) bindings[3];
        this.txtTransType2 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, then calls requestRebind() without holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the only work is zeroing the flag under the lock.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while the flag is nonzero. It returns false only after executeBindings has reset it
        // and before any later invalidateAll.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
