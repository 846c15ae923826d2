/*
 * Callback that is told whether an event was handled.
 */
package camerainternal;

public interface HandledCallback {
    void onHandled(boolean handled);
}
