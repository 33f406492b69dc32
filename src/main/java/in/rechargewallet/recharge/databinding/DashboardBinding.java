/*
 * Gives typed access to a layout's thirteen ImageView buttons, one TextView and its root
 * LinearLayout. The static map assigns each id a slot from 1 to 14, and the constructor has
 * mapBindings fill a fifteen-slot array from the root view, then casts each slot to its field.
 * With nothing bound, executeBindings only clears the flags that invalidateAll sets, and
 * hasPendingBindings reports whether that has happened yet.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class DashboardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView btnBalanceReport;
    public final ImageView btnChangePassword;
    public final ImageView btnComplaint;
    public final ImageView btnDayReport;
    public final ImageView btnHelp;
    public final ImageView btnInsurance;
    public final ImageView btnLastransaction;
    public final ImageView btnLogout;
    public final ImageView btnMoneyTxReport;
    public final ImageView btnSaleSummary;
    public final ImageView btnSearchNumber;
    public final ImageView btnStockRequest;
    public final ImageView btnUserProfile;
    private final LinearLayout rootLayout;
    public final TextView txtTrxReport;
    /**
     * Non-zero means bindings are pending. It starts as -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        // The slot numbers here are the indexes the constructor casts. For example, btnComplaint
        // maps to 10, so bindings[10] becomes the btnComplaint ImageView.
        viewsWithIds.put(R.id.btnLastransaction, 1);
        viewsWithIds.put(R.id.btnBalanceReport, 2);
        viewsWithIds.put(R.id.btnDayReport, 3);
        viewsWithIds.put(R.id.txtTrxReport, 4);
        viewsWithIds.put(R.id.btnMoneyTxReport, 5);
        viewsWithIds.put(R.id.btnSearchNumber, 6);
        viewsWithIds.put(R.id.btnStockRequest, 7);
        viewsWithIds.put(R.id.btnInsurance, 8);
        viewsWithIds.put(R.id.btnChangePassword, 9);
        viewsWithIds.put(R.id.btnComplaint, 10);
        viewsWithIds.put(R.id.btnSaleSummary, 11);
        viewsWithIds.put(R.id.btnUserProfile, 12);
        viewsWithIds.put(R.id.btnHelp, 13);
        viewsWithIds.put(R.id.btnLogout, 14);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is the root's slot 0 plus the fourteen ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.btnBalanceReport = (ImageView) bindings[2];
        this.btnChangePassword = (ImageView) bindings[9];
        this.btnComplaint = (ImageView) bindings[10];
        this.btnDayReport = (ImageView) bindings[3];
        this.btnHelp = (ImageView) bindings[13];
        this.btnInsurance = (ImageView) bindings[8];
        this.btnLastransaction = (ImageView) bindings[1];
        this.btnLogout = (ImageView) bindings[14];
        this.btnMoneyTxReport = (ImageView) bindings[5];
        this.btnSaleSummary = (ImageView) bindings[11];
        this.btnSearchNumber = (ImageView) bindings[6];
        this.btnStockRequest = (ImageView) bindings[7];
        this.btnUserProfile = (ImageView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag associates the root view with this binding.
        this.rootLayout.setTag(null);
        this.txtTrxReport = (TextView) bindings[4];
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
            // Any non-zero value marks bindings pending; requestRebind then leads to
            // executeBindings, which sets it back to 0.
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
