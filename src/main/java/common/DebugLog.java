/*
 * Logs debug messages only when the tag is loggable at debug level. The error check always uses
 * one fixed tag.
 */
package common;

import android.util.Log;

public final class DebugLog {
    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled(tag)) {
            Log.d(tag, message);
        }
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
