/*
 * Wraps a camera StreamConfigurationMap and forwards the size lookup for one output format to it,
 * so sizes of other formats never appear in the result.
 */
package sessions;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

public final class StreamConfig {
    public final StreamConfigurationMap map;

    public StreamConfig(StreamConfigurationMap map) {
        this.map = map;
    }

    public Size[] getSupportedSizes(int format) {
        return map.getOutputSizes(format);
    }
}
