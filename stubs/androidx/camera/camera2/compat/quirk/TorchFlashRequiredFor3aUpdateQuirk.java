// Stand-in for the CameraX quirk of this name: a marker in a camera's quirk list, with its models.
package androidx.camera.camera2.compat.quirk;

import java.util.*;

public final class TorchFlashRequiredFor3aUpdateQuirk {
    public static final ArrayList a = new ArrayList<>(Arrays.asList("PIXEL 6A", "PIXEL 7"));
}
