/*
 * Stand-in for the data binding runtime (com.android.databinding:library), which no registry
 * serves. The real build generates this interface with the app's binding adapters; the app has
 * none, so it is empty. The app's binding classes pass it through.
 */
package android.databinding;

public interface DataBindingComponent {
}
