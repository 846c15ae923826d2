/*
 * Wraps one CameraStateCheck so kind 11 can read its flags.
 */
package state;

public final class CameraStateHolder {
    public final CameraStateCheck state;

    public CameraStateHolder(CameraStateCheck state) {
        this.state = state;
    }
}
