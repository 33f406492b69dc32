/*
 * Holds typed references to a layout's operator spinner, number field, phone-book image, amount
 * and PIN fields, clear and recharge buttons, swipe-refresh container, RecyclerView and root
 * LinearLayout. It has the fields of PrepaidBinding without txtPlans, but its slots differ:
 * btnRecharge is slot 5 here, and swipeRefresh, listViewInPrepaid and editPin each sit one lower.
 * The constructor maps the root view into the array and casts each slot. invalidateAll then marks
 * bindings pending until executeBindings clears them.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import in.rechargewallet.recharge.R;

public class RechargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnClear;
    public final Button btnRecharge;
    public final EditText editAmonut;
    public final EditText editPin;
    public final AutoCompleteTextView editNumber;
    public final RecyclerView listViewInPrepaid;
    private final LinearLayout rootLayout;

    public final ImageView phnBook;
    public final Spinner spOperator;

    public final SwipeRefreshLayout swipeRefresh;
    private long dirtyFlags = -1;

    static {
        // Each id's slot here is the index cast in the constructor, for example btnRecharge at 5
        // and btnClear at 6.
        viewsWithIds.put(R.id.spOperator, 1);
        viewsWithIds.put(R.id.editNumber, 2);
        viewsWithIds.put(R.id.phnBook, 3);
        viewsWithIds.put(R.id.editAmonut, 4);
        viewsWithIds.put(R.id.btnRecharge, 5);
        viewsWithIds.put(R.id.btnClear, 6);
        viewsWithIds.put(R.id.swipeRefresh, 7);
        viewsWithIds.put(R.id.listViewInPrepaid, 8);
        viewsWithIds.put(R.id.editPin, 9);
    }

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 plus nine mapped ids at 1 to 9. The count must grow whenever an
        // id is added above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.btnClear = (Button) bindings[6];
        this.btnRecharge = (Button) bindings[5];
        this.editAmonut = (EditText) bindings[4];
        this.editPin = (EditText) bindings[9];
        this.editNumber = (AutoCompleteTextView) bindings[2];
        this.listViewInPrepaid = (RecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Root slot 0 has no id entry; its tag is cleared before setRootTag ties the root view to
        // this binding.
        this.rootLayout.setTag(null);
        this.phnBook = (ImageView) bindings[3];
        this.spOperator = (Spinner) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    // No variables are bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // A non-zero value marks bindings pending; only executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
