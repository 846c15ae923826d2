/*
 * Sends captured images and capture errors to the same output sink, so the sink must accept both
 * kinds of value. It also keeps the current request alongside.
 */
package capture;

import camera.CapturedImage;
import consumers.ValueSink;
import request.CaptureError;
import request.CaptureRequestInfo;

public final class ImageCaptureStage {
    public final ValueSink output;
    public CaptureRequestInfo currentRequest;

    public ImageCaptureStage(ValueSink output) {
        this.output = output;
    }

    public void onImage(CapturedImage image) {
        output.accept(image);
    }

    public void onError(CaptureError error) {
        output.accept(error);
    }
}
