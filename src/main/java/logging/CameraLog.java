/*
 * Logs failure messages at error level under a fixed tag.
 */
package logging;

import android.util.Log;

public final class CameraLog {
    private static final String TAG = "CameraLog";

    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
