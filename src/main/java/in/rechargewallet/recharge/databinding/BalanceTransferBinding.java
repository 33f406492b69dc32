/*
 * Holds typed references to ten views of a transfer layout: buttons, text entries, text labels and
 * nested LinearLayouts. The static table gives nine view ids slots 1 to 9. mapBindings returns a
 * ten-slot array with the root at 0, and the constructor casts every slot into a public field. A
 * single long of dirty flags, guarded by the instance lock, marks a pending rebind from
 * invalidateAll until executeBindings resets it.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class BalanceTransferBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slot table keyed by resource id. Slot order follows the table, not field order, so a new
     * view needs a fresh slot here, a matching cast in the constructor and a larger array size in
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnTransfer;
    public final Button btnView;
    public final EditText editAmount;
    public final EditText editContactNo;
    public final LinearLayout layAmount;
    public final LinearLayout layButton;
    public final LinearLayout layViewButton;
    public final LinearLayout rootLayout;
    public final TextView txtBalance;
    public final TextView txtUsername;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.txtBalance, 1);
        viewsWithIds.put(R.id.editContactNo, 2);
        viewsWithIds.put(R.id.layViewButton, 3);
        viewsWithIds.put(R.id.btnView, 4);
        viewsWithIds.put(R.id.txtUsername, 5);
        viewsWithIds.put(R.id.layAmount, 6);
        viewsWithIds.put(R.id.editAmount, 7);
        viewsWithIds.put(R.id.layButton, 8);
        viewsWithIds.put(R.id.btnTransfer, 9);
    }

    public BalanceTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10 is the nine mapped ids plus root slot 0. Adding a tenth id with slot 10 would
        // need size 11.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.btnTransfer = (Button) bindings[9];
        this.btnView = (Button) bindings[4];
        this.editAmount = (EditText) bindings[7];
        this.editContactNo = (EditText) bindings[2];
        this.layAmount = (LinearLayout) bindings[6];
        this.layButton = (LinearLayout) bindings[8];
        this.layViewButton = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain view tag is cleared once mapBindings has returned the array.
        this.rootLayout.setTag(null);
        this.txtBalance = (TextView) bindings[1];
        this.txtUsername = (TextView) bindings[5];
        // Runs after all ten fields are assigned. invalidateAll() follows so the flag is 1 at the
        // end of construction.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so the flag is reset to 0 and nothing else happens.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Nonzero means work is pending. This holds both for the initial -1 and for the 1 set by
     * invalidateAll().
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
