package in.rechargewallet.recharge.logging;

import android.util.Log;

public class DebugLogger {

    /**
     * Setting this to false silences every log call made through this instance.
     */
    boolean enabled = true;

    /**
     * The tag must be non-null because it is trimmed before any check. A null or blank message
     * just means nothing is logged.
     */
    private boolean hasContent(String string1, String string2)
    {
        if (string1.trim().length() <= 0) {
            return false;
        }
        if (string2 == null) {
            return false;
        }
        if (string2.trim().length() <= 0) {
            return false;
        }
        return true;
    }

    public void log(String string1, String string2)
    {
        if ((enabled) && (hasContent(string1, string2))) {
            Log.i(string1, string2);
        }
    }
}
