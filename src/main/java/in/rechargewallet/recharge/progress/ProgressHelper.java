/*
 * Wraps a LoadingDialog with a timer that dismisses it; show() displays the dialog, and hide()
 * cancels the timed dismissal and closes it if showing.
 */
package in.rechargewallet.recharge.progress;

import android.content.Context;
import android.os.Handler;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.widget.LoadingDialog;

public class ProgressHelper {
    Context context;
    private Handler handler;
    private Runnable dismissTask;
    private LoadingDialog dialog;

    public ProgressHelper(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so this must be built on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        dialog = new LoadingDialog(context, R.drawable.progress);
        dismissTask = new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        // Dismisses the dialog 15 seconds after creation unless hidden earlier
        handler.postDelayed(dismissTask, 15000);
    }

    /**
     * Example: built at 0 s and shown at 10 s, the dialog closes at 15 s; after any hide(), a
     * later show() has no timeout left.
     */
    public void show() {
        dialog.show();
    }

    public void hide() {
        handler.removeCallbacks(dismissTask);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
