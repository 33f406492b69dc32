/*
 * Holds typed references to the views of a request form, so callers use fields instead of looking
 * views up by id. A static table maps seven view ids to slots 1 to 7. The constructor has
 * mapBindings fill an array from the inflated root and casts each slot into a final field, with
 * the root layout in slot 0. One long of dirty flags, read and written under the instance lock,
 * records whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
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

public class BalanceRequestBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Each slot number here must
     * equal the index the constructor casts for that view, or a field receives the wrong view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnRequest;
    public final EditText editAmount;
    public final EditText editBankName;
    public final EditText editRemark;
    public final EditText editUtrNumber;
    public final LinearLayout rootLayout;
    public final Spinner spPayMode;
    public final TextView txtRequestTo;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.txtRequestTo, 1);
        viewsWithIds.put(R.id.spPayMode, 2);
        // The view with id editAmonut goes to slot 3, and the constructor assigns slot 3 to
        // editAmount.
        viewsWithIds.put(R.id.editAmonut, 3);
        viewsWithIds.put(R.id.editBankName, 4);
        viewsWithIds.put(R.id.editUTRNumber, 5);
        viewsWithIds.put(R.id.editRemark, 6);
        viewsWithIds.put(R.id.btnRequest, 7);
    }

    public BalanceRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size must be larger than the highest slot in viewsWithIds. Here 8 covers root
        // slot 0 plus slots 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnRequest = (Button) bindings[7];
        this.editAmount = (EditText) bindings[3];
        this.editBankName = (EditText) bindings[4];
        this.editRemark = (EditText) bindings[6];
        this.editUtrNumber = (EditText) bindings[5];
        this.spPayMode = (Spinner) bindings[2];
        this.txtRequestTo = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to exactly 1, not to other bits. hasPendingBindings() only tests for nonzero.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This binding has no variables or expressions, so its only work is resetting the flag to
        // 0 under the lock.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock that invalidateAll() and executeBindings() use.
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
