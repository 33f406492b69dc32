/*
 * Holds typed references to a search screen: a text entry, a show button, a swipe-refresh
 * container and a RecyclerView, under a root LinearLayout. A static table maps four ids to slots 1
 * to 4. The constructor casts the five-slot array from mapBindings into fields. A dirty-flag long
 * under the instance lock marks whether a rebind is pending.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.rechargewallet.recharge.R;

public class NumberSearchBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to slot. The view with id editSercheNumber goes to slot 1, which the constructor
     * assigns to editSearchNumber.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnShow;
    public final EditText editSearchNumber;
    public final RecyclerView listView;
    /**
     * Private, so outside code reaches the root through ViewDataBinding.getRoot().
     */
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.editSercheNumber, 1);
        viewsWithIds.put(R.id.btnShow, 2);
        viewsWithIds.put(R.id.swipeRefresh, 3);
        viewsWithIds.put(R.id.listView, 4);
    }

    public NumberSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus four mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.btnShow = (Button) bindings[2];
        this.editSearchNumber = (EditText) bindings[1];
        this.listView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Support-library SwipeRefreshLayout at slot 3. The layout view must be that class for the
        // cast to succeed.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 1 under the lock, then requests a rebind without holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags to 0, so hasPendingBindings() returns false until invalidateAll() sets 1
        // again.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock. Any nonzero value means a rebind is still pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
