/*
 * Reads camera characteristics by key and derives the camera's quirk list from them, caching the
 * result so later calls return the same list.
 */
package camerainfo;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import app.camera.quirks.QuirkSupplier;
import inputs.QuirkInputHolder;
import metadata.CameraCharacteristicsReader;
import settings.QuirkList;

public final class CameraInfoImpl implements CameraCharacteristicsReader {
    public final CameraCharacteristics characteristics;
    private QuirkList quirks;

    public CameraInfoImpl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }

    /** The camera's quirks, computed once. */
    public synchronized QuirkList getQuirks() {
        // The method is synchronized, so concurrent first calls build the list only once. If the
        // supplier returned null, the next call would compute it again.
        if (quirks == null) {
            StreamConfigurationMap map = (StreamConfigurationMap) get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            quirks = (QuirkList) new QuirkSupplier(new QuirkInputHolder(this, map), 15).get();
        }
        return quirks;
    }
}
