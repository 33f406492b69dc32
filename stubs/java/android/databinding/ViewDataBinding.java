/*
 * Stand-in for the data binding runtime (com.android.databinding:library), which no registry
 * serves: the base class of the app's binding classes (in.rechargewallet.recharge.databinding),
 * with the members they and the screens use. It finds the bound views by walking the inflated
 * view tree, as the real runtime does, and runs pending bindings on the UI thread's looper.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    /**
     * Layouts pulled in with include tags. None of the app's layouts has one, so every binding
     * passes null and mapBindings reads nothing from it.
     */
    protected static class IncludedLayouts {
    }

    /** The binding of each bound root view (the real runtime keeps it in a keyed view tag). */
    private static final Map<View, ViewDataBinding> BINDING_OF_ROOT = new WeakHashMap<>();

    private final View root;
    private final Handler uiThreadHandler;
    private boolean pendingRebind;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
        this.uiThreadHandler = new Handler(Looper.myLooper());
    }

    /**
     * Walks the view tree under root: the root goes to slot 0, and each view whose id is in
     * viewsWithIds goes to that id's slot (the first such view found, as in the real runtime).
     * Slots no view filled stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup parent, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = child;
                }
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }

    /** Records this binding as the one of the given root view. */
    protected void setRootTag(View view) {
        synchronized (BINDING_OF_ROOT) {
            BINDING_OF_ROOT.put(view, this);
        }
    }

    /** Pushes changed values to the views. */
    protected abstract void executeBindings();

    /** True while some change has not been pushed to the views yet. */
    public abstract boolean hasPendingBindings();

    /** Asks for executePendingBindings on the UI thread, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiThreadHandler.post(rebindRunnable);
    }

    /** Pushes pending changes to the views now. Must run on the UI thread. */
    public void executePendingBindings() {
        if (!hasPendingBindings()) {
            return;
        }
        executeBindings();
    }

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return root;
    }
}
