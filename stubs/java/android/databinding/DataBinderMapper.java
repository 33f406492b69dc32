/*
 * Stand-in for the data binding runtime (com.android.databinding:library), which no registry
 * serves. The table from layout to binding class is the app's own: the class
 * android.databinding.DataBinderMapperImpl in the app extends this one.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /**
     * Makes the binding of the layout whose root view is given, or null if the layout has none.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
