/*
 * Identifies a capture request by an integer id.
 */
package request;

public final class CaptureRequestInfo {
    public final int requestId;

    public CaptureRequestInfo(int requestId) {
        this.requestId = requestId;
    }
}
