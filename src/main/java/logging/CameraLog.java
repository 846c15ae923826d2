package logging;

import android.util.Log;

public final class CameraLog {
    private static final String TAG = "CameraLog";

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
