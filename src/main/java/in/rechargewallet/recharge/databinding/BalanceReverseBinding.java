/*
 * Gives typed access to three views of a reverse form and to its root layout. The static id table
 * assigns slots 1 to 3, and mapBindings fills a four-slot array from the inflated root. The
 * constructor casts each slot into a final field. Pending work is tracked in one long under the
 * instance lock; invalidateAll sets it and executeBindings clears it.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.rechargewallet.recharge.R;

public class BalanceReverseBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to array slot. The constructor must cast these same indexes: 1, 2 and 3.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnReverse;
    public final EditText editAmount;
    /**
     * The cast in the constructor requires the view with id editMemberId to be an
     * AutoCompleteTextView or a subclass; otherwise construction throws ClassCastException.
     */
    public final AutoCompleteTextView editMemberId;
    public final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.editMemberId, 1);
        viewsWithIds.put(R.id.editAmount, 2);
        viewsWithIds.put(R.id.btnReverse, 3);
    }

    public BalanceReverseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three mapped ids at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnReverse = (Button) bindings[3];
        this.editAmount = (EditText) bindings[2];
        this.editMemberId = (AutoCompleteTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set under the lock first, and requestRebind() is then called outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so the method only resets the flag to 0.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * True while any flag bit is set: after construction and after invalidateAll(), until
     * executeBindings() clears it.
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
