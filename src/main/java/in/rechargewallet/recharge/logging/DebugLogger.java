/*
 * Writes info-level Android log lines, but only while enabled is set and both the tag and the
 * message contain non-blank text.
 */
package in.rechargewallet.recharge.logging;

import android.util.Log;

public class DebugLogger {

    /**
     * Starts true, and it is package-visible, so any class in this package can set it false to
     * silence every log call on this instance.
     */
    boolean enabled = true;

    private boolean hasContent(String tag, String message)
    {
        if (tag.trim().length() <= 0) {
            return false;
        }
        if (message == null) {
            return false;
        }
        if (message.trim().length() <= 0) {
            return false;
        }
        return true;
    }

    public void log(String tag, String message)
    {
        if ((enabled) && (hasContent(tag, message))) {
            Log.i(tag, message);
        }
    }
}
