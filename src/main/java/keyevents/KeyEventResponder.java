/*
 * Holds one callback object of any type.
 */
package keyevents;

public final class KeyEventResponder {
    public final Object callback;

    public KeyEventResponder(Object callback) {
        this.callback = callback;
    }
}
