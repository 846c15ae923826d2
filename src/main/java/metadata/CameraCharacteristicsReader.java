/*
 * Reads one camera characteristic value by key.
 */
package metadata;

import android.hardware.camera2.CameraCharacteristics;

public interface CameraCharacteristicsReader {
    Object get(CameraCharacteristics.Key key);
}
