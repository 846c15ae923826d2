/*
 * Pairs a capture request id with the failure that ended it.
 */
package request;

import camera.CaptureFailure;

public final class CaptureError {
    public final int requestId;
    public final CaptureFailure failure;

    public CaptureError(int requestId, CaptureFailure failure) {
        this.requestId = requestId;
        this.failure = failure;
    }
}
