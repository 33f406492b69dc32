package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

/**
 * Typed references to the seven views of the wallet layout. Slot 0 is the root layout, and slots 1
 * to 6 come from the id table below.
 */
public class WalletBinding 
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  public final TextView balanceLabel;
  public final ImageView refreshButton;
  public final LinearLayout downlineTab;
  public final RecyclerView downlineList;
  private final LinearLayout rootLayout;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView accountBalanceText;
  private static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts at -1 so that every bit reads as set. The constructor lowers it to 1, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;
  
  // Maps layout view ids to their slot in the bound views array
  static
  {
    viewIds.put(R.id.actBal, 1);
    viewIds.put(R.id.txtAccountBalance, 2);
    viewIds.put(R.id.btnRefresh, 3);
    viewIds.put(R.id.downlineTab, 4);
    viewIds.put(R.id.swipeRefresh, 5);
    viewIds.put(R.id.listView, 6);
  }
  
  public WalletBinding(android.databinding.DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    // The count 7 covers slots 0 through 6. The casts below must follow the slot numbers in the
    // table.
    Object[] nodes = mapBindings(bindingComponent, root, 7, includes, viewIds);
    balanceLabel = ((TextView)nodes[1]);
    refreshButton = ((ImageView)nodes[3]);
    downlineTab = ((LinearLayout)nodes[4]);
    downlineList = ((RecyclerView)nodes[6]);
    rootLayout = ((LinearLayout)nodes[0]);
    rootLayout.setTag(null);
    swipeRefresh = ((SwipeRefreshLayout)nodes[5]);
    accountBalanceText = ((TextView)nodes[2]);
    setRootTag(root);
    markDirty();
  }
  
  @Override
  protected void executeBindings()
  {
    // Only resets the flags. No values are pushed to any view.
    synchronized (this)
    {
      dirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Reports a pending change until executeBindings has cleared the flags.
      return dirtyFlags != 0L;
    }
  }
  
  public void markDirty()
  {
    // The flag is set under the lock, and the lock is released before requestRebind() is called.
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
