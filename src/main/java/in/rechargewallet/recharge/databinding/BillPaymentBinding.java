package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

/**
 * Typed references to the fifteen views of the bill payment layout. Slot 0 is the root layout,
 * and slots 1 to 14 come from the id table below.
 */
public class BillPaymentBinding 
  extends ViewDataBinding
 {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  public final LinearLayout layView;
  public final LinearLayout layViewDetails;
  public final LinearLayout rootLayout;
  public final Button payButton;
  public final Button viewButton;
  public final EditText consumerNoField;
  public final EditText amountField;
  public final EditText pinField;
  public final ListView itemList;
  public final Spinner operatorSpinner;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView billingUnitText;
  public final TextView dueDateText;
  public final TextView nameText;
  public final TextView pCycleText;
  private static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts at -1 so that every bit reads as set. The constructor then lowers it to 1 through
   * markDirty, and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;
  
  // Maps layout view ids to their slot in the bound views array
  static
  {
    // Slot numbers must stay unique and below 15, the count passed to the constructor's lookup.
    viewIds.put(R.id.spSelectOp, 1);
    viewIds.put(R.id.LayView, 2);
    viewIds.put(R.id.editConsumerNo, 3);
    viewIds.put(R.id.btnView, 4);
    viewIds.put(R.id.LayViewdetails, 5);
    viewIds.put(R.id.txtName, 6);
    viewIds.put(R.id.txtBillingUnit, 7);
    viewIds.put(R.id.txtPCycle, 8);
    viewIds.put(R.id.txtDueDate, 9);
    viewIds.put(R.id.edtAmount, 10);
    viewIds.put(R.id.btnPay, 11);
    viewIds.put(R.id.swipe_refresh_layout, 12);
    viewIds.put(R.id.itemListView, 13);
    viewIds.put(R.id.editPin, 14);
  }
  
  public BillPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    // The count 15 covers slots 0 through 14. Adding a view needs a new slot here and a larger
    // count.
    Object[] nodes = mapBindings(bindingComponent, root, 15, includes, viewIds);
    layView = ((LinearLayout)nodes[2]);
    layViewDetails = ((LinearLayout)nodes[5]);
    rootLayout = ((LinearLayout)nodes[0]);
    rootLayout.setTag(null);
    payButton = ((Button)nodes[11]);
    viewButton = ((Button)nodes[4]);
    consumerNoField = ((EditText)nodes[3]);
    amountField = ((EditText)nodes[10]);
    pinField = ((EditText)nodes[14]);
    itemList = ((ListView)nodes[13]);
    operatorSpinner = ((Spinner)nodes[1]);
    swipeRefresh = ((SwipeRefreshLayout)nodes[12]);
    billingUnitText = ((TextView)nodes[7]);
    dueDateText = ((TextView)nodes[9]);
    nameText = ((TextView)nodes[6]);
    pCycleText = ((TextView)nodes[8]);
    setRootTag(root);
    markDirty();
  }
  
  @Override
  protected void executeBindings()
  {
    // Only resets the flags. No values are pushed to any view, so it does not matter which bits
    // were set.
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
