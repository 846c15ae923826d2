/*
 * Checked exception for a failed capture that carries an integer code beside its message and
 * cause.
 */
package camera;

public final class CaptureFailure extends Exception {
    public final int code;

    public CaptureFailure(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
