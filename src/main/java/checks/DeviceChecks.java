/*
 * Reports whether the lower-cased device model appears in a fixed list of models that have a video
 * capture issue.
 */
package checks;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public final class DeviceChecks {
    private static final List<String> VIDEO_CAPTURE_ISSUE_MODELS = Arrays.asList("sm-a3050", "sm-m2150");

    public static boolean hasVideoCaptureIssue() {
        return VIDEO_CAPTURE_ISSUE_MODELS.contains(Build.MODEL.toLowerCase());
    }
}
