/*
 * Holds direct references to a layout's views: a search field, a RecyclerView, an add-beneficiary
 * text and the root LinearLayout. The constructor lets mapBindings fill a four-slot array from the
 * root view and casts each slot to its field. No layout variables are bound, so the dirty flags
 * only track whether executeBindings has run since the last invalidateAll.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class BeneficiaryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array; slot 0 is kept for the root layout, which has no
     * entry here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final EditText editSercheNumber;
    public final RecyclerView listView;
    private final LinearLayout rootLayout;
    public final TextView txtAddBeneficiary;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.editSercheNumber, 1);
        viewsWithIds.put(R.id.txtAddBeneficiary, 2);
        viewsWithIds.put(R.id.listView, 3);
    }

    public BeneficiaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids above at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.editSercheNumber = (EditText) bindings[1];
        this.listView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAddBeneficiary = (TextView) bindings[2];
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
