/*
 * Typed access to a layout's operator spinner, number field, phone-book image, amount and PIN
 * fields, plans text, clear and recharge buttons, a swipe-refresh container with its RecyclerView,
 * and the root LinearLayout. The static map gives each id a slot from 1 to 10. The constructor
 * fills an eleven-slot array through mapBindings, casts each slot to its field, then calls
 * invalidateAll. No variables are bound, so the flag cycle is only invalidateAll setting 1 and
 * executeBindings clearing it to 0.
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
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class PrepaidBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Keyed by view id and valued by slot; editPin is the last entry, at slot 10.
     */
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
    public final TextView txtPlans;
    /**
     * -1 until invalidateAll in the constructor sets it to 1; any non-zero value counts as
     * pending.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.spOperator, 1);
        viewsWithIds.put(R.id.editNumber, 2);
        viewsWithIds.put(R.id.phnBook, 3);
        viewsWithIds.put(R.id.editAmonut, 4);
        viewsWithIds.put(R.id.txtPlans, 5);
        viewsWithIds.put(R.id.btnClear, 6);
        viewsWithIds.put(R.id.btnRecharge, 7);
        viewsWithIds.put(R.id.swipeRefresh, 8);
        viewsWithIds.put(R.id.listViewInPrepaid, 9);
        viewsWithIds.put(R.id.editPin, 10);
    }

    public PrepaidBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root plus ten mapped ids. Here btnRecharge is slot 7 and btnClear slot 6,
        // so casts must follow this map, not another binding's.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.btnClear = (Button) bindings[6];
        this.btnRecharge = (Button) bindings[7];
        this.editAmonut = (EditText) bindings[4];
        this.editPin = (EditText) bindings[10];
        this.editNumber = (AutoCompleteTextView) bindings[2];
        this.listViewInPrepaid = (RecyclerView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root, which has no entry in the map; its tag is cleared before
        // setRootTag(root).
        this.rootLayout.setTag(null);
        this.phnBook = (ImageView) bindings[3];
        this.spOperator = (Spinner) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[8];
        this.txtPlans = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    // No variables are bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        // The copied value is unused. Clearing the flags makes hasPendingBindings() return false.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a rebind pending; requestRebind then leads to executeBindings, which
            // sets it back to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
