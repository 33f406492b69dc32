package in.rechargewallet.recharge.tools;

import android.app.Activity;

/**
 * Holds the activity that created it. MainActivity only constructs it.
 */
public class ActivityTools {
    Activity activity;

    public ActivityTools(Activity activity) {
        this.activity = activity;
    }
}
