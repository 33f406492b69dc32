/*
 * Holds typed references to a menu screen made of ImageView buttons and one nested LinearLayout. A
 * static table maps sixteen view ids to slots 1 to 16. The constructor has mapBindings fill a
 * seventeen-slot array and casts each slot into a field, with the root at 0. The layout ids and
 * the field names differ, for example btnMobile goes to mobileButton, so the slot number is what
 * links them. A dirty-flag long under the instance lock records a pending rebind.
 */
package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.rechargewallet.recharge.R;

public class HomeMenuBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Keys are resource ids and values are slots. Each slot number must match the index cast in
     * the constructor, or a field points at the wrong view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView addUserButton;
    public final ImageView balanceReportButton;
    public final ImageView balanceReverseButton;
    /**
     * The view with id layoutBalanceReverse, in slot 5.
     */
    public final LinearLayout balanceReverseLayout;
    public final ImageView balanceTransferButton;
    public final ImageView changePasswordButton;
    public final ImageView commissionStructureButton;
    public final ImageView dthButton;
    public final ImageView downlineListButton;
    public final ImageView helpButton;
    public final ImageView logoutButton;
    public final ImageView mobileButton;
    public final ImageView postpaidButton;
    public final ImageView reqReportButton;
    /**
     * Private, so callers reach the root through ViewDataBinding.getRoot().
     */
    private final LinearLayout rootLayout;
    public final ImageView stockRequestButton;
    public final ImageView userProfileButton;
    private long dirtyFlags = -1;

    static {
        // Slot 1 holds btnMobile, which the constructor assigns to mobileButton. Slot 16 holds
        // btnLogout, which becomes logoutButton.
        viewsWithIds.put(R.id.btnMobile, 1);
        viewsWithIds.put(R.id.btnDTH, 2);
        viewsWithIds.put(R.id.btnPostpaid, 3);
        viewsWithIds.put(R.id.btnBalanceTransfer, 4);
        viewsWithIds.put(R.id.layoutBalanceReverse, 5);
        viewsWithIds.put(R.id.btnBalanceReverse, 6);
        viewsWithIds.put(R.id.btnBalanceReport, 7);
        viewsWithIds.put(R.id.btnCommiStructure, 8);
        viewsWithIds.put(R.id.btnStockRequest, 9);
        viewsWithIds.put(R.id.btnReqReport, 10);
        viewsWithIds.put(R.id.btnDownlineList, 11);
        viewsWithIds.put(R.id.btnAddUser, 12);
        viewsWithIds.put(R.id.btnChangePassword, 13);
        viewsWithIds.put(R.id.btnUserProfile, 14);
        viewsWithIds.put(R.id.btnHelp, 15);
        viewsWithIds.put(R.id.btnLogout, 16);
    }

    public HomeMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots: root 0 plus sixteen mapped views. A new menu entry needs slot 17 and a size of
        // 18.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        // Every button cast is ImageView, so each mapped btn view in the layout must be an
        // ImageView or a subclass.
        this.addUserButton = (ImageView) bindings[12];
        this.balanceReportButton = (ImageView) bindings[7];
        this.balanceReverseButton = (ImageView) bindings[6];
        this.balanceTransferButton = (ImageView) bindings[4];
        this.changePasswordButton = (ImageView) bindings[13];
        this.commissionStructureButton = (ImageView) bindings[8];
        this.dthButton = (ImageView) bindings[2];
        this.downlineListButton = (ImageView) bindings[11];
        this.helpButton = (ImageView) bindings[15];
        this.logoutButton = (ImageView) bindings[16];
        this.mobileButton = (ImageView) bindings[1];
        this.postpaidButton = (ImageView) bindings[3];
        this.reqReportButton = (ImageView) bindings[10];
        this.stockRequestButton = (ImageView) bindings[9];
        this.userProfileButton = (ImageView) bindings[14];
        // The one non-ImageView slot. It must be a LinearLayout in the layout.
        this.balanceReverseLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // All seventeen slots are assigned before this call, and invalidateAll() runs last.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no bound variables, the only effect is resetting the flag to 0.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * True while the flag is nonzero. Only executeBindings() sets it back to 0.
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
