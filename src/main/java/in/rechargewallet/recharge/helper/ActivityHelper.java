package in.rechargewallet.recharge.helper;

import android.app.Activity;

/**
 * Holds the activity that created it. MainActivity only constructs it.
 */
public class ActivityHelper {
    Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
