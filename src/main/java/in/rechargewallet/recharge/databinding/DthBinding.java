package in.rechargewallet.recharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;

/**
 * Typed references to the ten views of the DTH recharge layout. Slot 0 is the root layout, and slots
 * 1 to 9 come from the id table below.
 */
public class DthBinding 
  extends ViewDataBinding
 {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  public final Button btnClear;
  public final TextView btnPlan;
  public final Button btnRecharge;
  public final EditText amountField;
  public final EditText pinField;
  public final AutoCompleteTextView numberField;
  public final RecyclerView prepaidList;
  private final LinearLayout rootLayout;
  public final Spinner operatorSpinner;
  public final SwipeRefreshLayout swipeRefresh;
  private static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts at -1 so that every bit reads as set. The constructor then lowers it to 1 through
   * markDirty, and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;
  
  // Maps layout view ids to their slot in the bound views array
  static
  {
    viewIds.put(R.id.spOperator, 1);
    viewIds.put(R.id.editNumber, 2);
    viewIds.put(R.id.editAmonut, 3);
    viewIds.put(R.id.btnPlan, 4);
    viewIds.put(R.id.btnRecharge, 5);
    viewIds.put(R.id.btnClear, 6);
    viewIds.put(R.id.swipeRefresh, 7);
    viewIds.put(R.id.listViewInPrepaid, 8);
    viewIds.put(R.id.editPin, 9);
  }
  
  public DthBinding(android.databinding.DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    // The count 10 covers slots 0 through 9 used below. A new view needs its own slot in the table
    // and a larger count.
    Object[] nodes = mapBindings(bindingComponent, root, 10, includes, viewIds);
    // Each cast takes the slot number its view id was given in the static table, so the two must
    // change together.
    btnClear = ((Button)nodes[6]);
    btnPlan = ((TextView)nodes[4]);
    btnRecharge = ((Button)nodes[5]);
    amountField = ((EditText)nodes[3]);
    pinField = ((EditText)nodes[9]);
    numberField = ((AutoCompleteTextView)nodes[2]);
    prepaidList = ((RecyclerView)nodes[8]);
    rootLayout = ((LinearLayout)nodes[0]);
    rootLayout.setTag(null);
    operatorSpinner = ((Spinner)nodes[1]);
    swipeRefresh = ((SwipeRefreshLayout)nodes[7]);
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
