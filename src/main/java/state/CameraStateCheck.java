/*
 * Two public flags set from outside; kind 11 reports false only while started is set and finished
 * is not.
 */
package state;

/**
 * The camera's state, from two flags that the camera sets.
 */
public final class CameraStateCheck {
    public boolean started;
    public boolean finished;

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }
}
