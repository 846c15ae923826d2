/*
 * Reports whether the lower-cased device model appears in a fixed list of models whose record
 * stream is abnormal.
 */
package common;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public final class ImageAnalysisChecks {
    private static final List<String> ABNORMAL_RECORD_STREAM_MODELS = Arrays.asList("sm-e0450", "sm-x2080");

    public static boolean hasAbnormalRecordStream() {
        return ABNORMAL_RECORD_STREAM_MODELS.contains(Build.MODEL.toLowerCase());
    }
}
