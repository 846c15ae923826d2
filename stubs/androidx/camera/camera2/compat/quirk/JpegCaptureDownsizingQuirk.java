// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list, with its models.
package androidx.camera.camera2.compat.quirk;

import java.util.*;

public final class JpegCaptureDownsizingQuirk {
    public static final JpegCaptureDownsizingQuirk a = new JpegCaptureDownsizingQuirk();
    public static final Set b = new HashSet<>(Arrays.asList("sm-a5160", "sm-a7160"));
}
