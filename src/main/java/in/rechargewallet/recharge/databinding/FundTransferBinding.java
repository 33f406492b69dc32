/*
 * Binds a fund-transfer form with an auto-complete member id field, an amount field and a transfer
 * button. The constructor maps the tree once using the three-entry id table, then casts slots 0 to
 * 3 into final fields. A lock-guarded flag word tracks pending bindings.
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

public class FundTransferBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.editMemberId, 1);
        sViewsWithIds.put( R.id.editAmount, 2);
        sViewsWithIds.put( R.id.btnTransfer, 3);
    }

    public final EditText amountEdit;
    public final LinearLayout rootLayout;
    public final Button transferButton;
    public final AutoCompleteTextView memberIdEdit;

    public FundTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, memberId at 1, amount at 2 and the button at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transferButton = (Button) bindings[3];
        this.amountEdit = (EditText) bindings[2];
        // The member id field is an AutoCompleteTextView, so the layout must declare that type or
        // a subclass.
        this.memberIdEdit = (AutoCompleteTextView) bindings[1];


        this.setRootTag(root);
        this.markDirty();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Overwrites all flags with bit 0, so hasPendingBindings() remains true.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings(). It is called outside the synchronized
        // block.
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
