/*
 * Holds typed references to a sales summary screen: date text fields, a show button, and for each
 * outcome an icon, an amount label and a count label, grouped in LinearLayouts. A static table
 * maps twenty-two view ids to slots 1 to 22. The constructor has mapBindings fill a
 * twenty-three-slot array and casts each slot into a field, with the root at 0. One long of dirty
 * flags under the instance lock tracks a pending rebind.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class SalesSummaryBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Resource id to slot. The groups run in order: slots 6 to 8 for success, 9 to 11 for fail, 12
     * to 14 for pending, 15 to 18 for total and 19 to 22 for commission.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnShow;
    /**
     * commisionAmt keeps the same spelling in both the id and the field, at slot 21.
     */
    public final TextView commisionAmt;
    public final LinearLayout downlineTab;
    public final TextView failAmt;
    public final ImageView imageCommi;
    public final ImageView imageFail;
    public final ImageView imagePending;
    public final ImageView imageSuccess;
    public final ImageView imageTotalSale;
    public final LinearLayout LayCommi;
    public final LinearLayout LayTotal;
    /**
     * Private, so callers reach the root through ViewDataBinding.getRoot().
     */
    private final LinearLayout rootLayout;
    public final TextView pendingAmt;
    public final TextView successAmt;
    public final TextView totalAmt;
    public final TextView txtCommi;
    public final TextView txtDate;
    public final TextView txtFailCount;
    public final TextView txtFromDate;
    public final TextView txtPendingCount;
    public final TextView txtSuccessCount;
    public final TextView txtToDate;
    public final TextView txtTotalNoCount;
    /**
     * -1 sets all bits, so hasPendingBindings() is true from the start, before invalidateAll()
     * narrows the flag to 1.
     */
    private long dirtyFlags = -1;

    static {
        // The three date-related text views take slots 1 to 3 and the show button takes slot 4.
        // These are the first indexes the constructor reads.
        viewsWithIds.put(R.id.txtDate, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        viewsWithIds.put(R.id.btnShow, 4);
        viewsWithIds.put(R.id.downlineTab, 5);
        viewsWithIds.put(R.id.imageSuccess, 6);
        viewsWithIds.put(R.id.successAmt, 7);
        viewsWithIds.put(R.id.txtSuccessCount, 8);
        viewsWithIds.put(R.id.imageFail, 9);
        viewsWithIds.put(R.id.failAmt, 10);
        viewsWithIds.put(R.id.txtFailCount, 11);
        viewsWithIds.put(R.id.imagePending, 12);
        viewsWithIds.put(R.id.pendingAmt, 13);
        viewsWithIds.put(R.id.txtPendingCount, 14);
        viewsWithIds.put(R.id.LayTotal, 15);
        viewsWithIds.put(R.id.imageTotalSale, 16);
        viewsWithIds.put(R.id.totalAmt, 17);
        viewsWithIds.put(R.id.txtTotalNoCount, 18);
        viewsWithIds.put(R.id.LayCommi, 19);
        viewsWithIds.put(R.id.imageCommi, 20);
        viewsWithIds.put(R.id.commisionAmt, 21);
        viewsWithIds.put(R.id.txtCommi, 22);
    }

    public SalesSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 23 is the twenty-two mapped ids plus root slot 0. txtCommi at slot 22 is the
        // highest index read.
        Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewsWithIds);
        // Casts follow field order, not slot order. Each index must still match the table, for
        // example LayCommi is 19 and LayTotal is 15.
        this.LayCommi = (LinearLayout) bindings[19];
        this.LayTotal = (LinearLayout) bindings[15];
        this.btnShow = (Button) bindings[4];
        this.commisionAmt = (TextView) bindings[21];
        this.downlineTab = (LinearLayout) bindings[5];
        this.failAmt = (TextView) bindings[10];
        this.imageCommi = (ImageView) bindings[20];
        this.imageFail = (ImageView) bindings[9];
        this.imagePending = (ImageView) bindings[12];
        this.imageSuccess = (ImageView) bindings[6];
        this.imageTotalSale = (ImageView) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has returned.
        this.rootLayout.setTag(null);
        this.pendingAmt = (TextView) bindings[13];
        this.successAmt = (TextView) bindings[7];
        this.totalAmt = (TextView) bindings[17];
        this.txtCommi = (TextView) bindings[22];
        this.txtDate = (TextView) bindings[1];
        this.txtFailCount = (TextView) bindings[11];
        this.txtFromDate = (TextView) bindings[2];
        this.txtPendingCount = (TextView) bindings[14];
        this.txtSuccessCount = (TextView) bindings[8];
        this.txtToDate = (TextView) bindings[3];
        this.txtTotalNoCount = (TextView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Read and reset happen under one lock, so a concurrent invalidateAll() is not lost between
     * them.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is nonzero, whether -1 or 1. It returns false only after
        // executeBindings has zeroed it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
