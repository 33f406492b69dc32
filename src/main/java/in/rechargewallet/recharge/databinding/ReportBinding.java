/*
 * Typed references to a layout's from and to date texts, member field, type spinner, show button,
 * several LinearLayout sections and a RecyclerView. The static map gives ten ids slots 1 to 10,
 * and the constructor fills an eleven-slot array from the root view with mapBindings and casts
 * each slot. Unlike in the other bindings here, the root LinearLayout is a public field named
 * root. No variables are bound, so the dirty flags only record whether executeBindings has run
 * since invalidateAll.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

public class ReportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnShow;
    public final LinearLayout dateFieldBackground;
    public final AutoCompleteTextView editMemberId;
    public final LinearLayout layMember;
    public final LinearLayout layReceiveText;
    public final LinearLayout laySpinner;
    public final RecyclerView listView;
    public final Spinner spType;
    public final TextView txtFromDate;
    public final TextView txtToDate;
    public final LinearLayout root;
    /**
     * Starts at -1 and stays non-zero, meaning pending, until executeBindings runs.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.dateFieldBackground, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        // The ids LayMem, LaySpinner and LayReceiveText feed the fields layMember, laySpinner and
        // layReceiveText through slots 4, 6 and 9.
        viewsWithIds.put(R.id.LayMem, 4);
        viewsWithIds.put(R.id.editMemberId, 5);
        viewsWithIds.put(R.id.LaySpinner, 6);
        viewsWithIds.put(R.id.spType, 7);
        viewsWithIds.put(R.id.btnShow, 8);
        viewsWithIds.put(R.id.LayReceiveText, 9);
        viewsWithIds.put(R.id.listView, 10);
    }

    public ReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.layMember = (LinearLayout) bindings[4];
        this.layReceiveText = (LinearLayout) bindings[9];
        this.laySpinner = (LinearLayout) bindings[6];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.btnShow = (Button) bindings[8];
        this.dateFieldBackground = (LinearLayout) bindings[1];
        this.editMemberId = (AutoCompleteTextView) bindings[5];
        this.listView = (RecyclerView) bindings[10];
        this.spType = (Spinner) bindings[7];
        this.txtFromDate = (TextView) bindings[2];
        this.txtToDate = (TextView) bindings[3];
        // Inside this constructor, root is the View parameter, which shadows the field; the field
        // is reached as this.root above.
        setRootTag(root);
        invalidateAll();
    }

    // No variables are bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        // The local copy is never read. The only effect is that hasPendingBindings() returns false
        // until invalidateAll runs again.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true; requestRebind then leads to
            // executeBindings clearing it.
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
