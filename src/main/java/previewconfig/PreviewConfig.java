/*
 * Pairs a preview surface texture with the resolution its buffer is sized to.
 */
package previewconfig;

import android.graphics.SurfaceTexture;
import android.util.Size;

public final class PreviewConfig {
    public final SurfaceTexture surface;
    public final Size resolution;

    public PreviewConfig(SurfaceTexture surface, Size resolution) {
        this.surface = surface;
        this.resolution = resolution;
    }
}
