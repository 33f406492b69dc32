/*
 * Holds typed references to a report screen's views: date text fields, a type spinner, a show
 * button, two total labels, several grouping layouts and a RecyclerView for rows. A static table
 * gives eleven view ids slots 1 to 11. The constructor has mapBindings build a twelve-slot array
 * from the inflated root and casts each slot into a public field. One long of dirty flags under
 * the instance lock tracks whether a rebind is pending.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class CommissionReportBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps resource ids to slots. ColumbName keeps the same spelling in both the id and the field,
     * and it sits in slot 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout ColumbName;
    public final Button btnShow;
    public final LinearLayout dateFieldBackground;
    public final LinearLayout LayReceiveText;
    public final LinearLayout LaySpinner;
    /**
     * A support-library RecyclerView. The view with id listView in the layout must be that class
     * for the slot 11 cast to succeed.
     */
    public final RecyclerView listView;
    public final LinearLayout rootLayout;
    public final Spinner spType;
    public final TextView txtFromDate;
    public final TextView txtToDate;
    public final TextView txtTotalCommi;
    public final TextView txtTotalCount;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.dateFieldBackground, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        viewsWithIds.put(R.id.LaySpinner, 4);
        viewsWithIds.put(R.id.spType, 5);
        viewsWithIds.put(R.id.btnShow, 6);
        viewsWithIds.put(R.id.ColumbName, 7);
        viewsWithIds.put(R.id.txtTotalCount, 8);
        viewsWithIds.put(R.id.txtTotalCommi, 9);
        viewsWithIds.put(R.id.LayReceiveText, 10);
        viewsWithIds.put(R.id.listView, 11);
    }

    public CommissionReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 equals the eleven mapped ids plus the root at slot 0. listView at slot 11 is the last
        // index.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.ColumbName = (LinearLayout) bindings[7];
        this.LayReceiveText = (LinearLayout) bindings[10];
        this.LaySpinner = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's plain tag once mapBindings has used the view tree.
        this.rootLayout.setTag(null);
        this.btnShow = (Button) bindings[6];
        this.dateFieldBackground = (LinearLayout) bindings[1];
        this.listView = (RecyclerView) bindings[11];
        this.spType = (Spinner) bindings[5];
        this.txtFromDate = (TextView) bindings[2];
        this.txtToDate = (TextView) bindings[3];
        this.txtTotalCommi = (TextView) bindings[9];
        this.txtTotalCount = (TextView) bindings[8];
        // Runs only after every field is assigned. invalidateAll() comes last, so the first
        // hasPendingBindings() check sees the flag set to 1.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, then calls requestRebind() without holding the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both methods lock on this, so an invalidateAll() racing with executeBindings() either
        // lands before the clear or leaves 1 set after it.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag, whether the initial -1 or 1 from invalidateAll, returns true.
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
