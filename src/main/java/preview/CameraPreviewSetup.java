/*
 * Sizes the surface texture's default buffer to the configured resolution's width and height.
 */
package preview;

import previewconfig.PreviewConfig;

public final class CameraPreviewSetup {
    public static void setUp(PreviewConfig config) {
        config.surface.setDefaultBufferSize(config.resolution.getWidth(), config.resolution.getHeight());
    }
}
