/*
 * Throws an IllegalStateException with no message when the state is false.
 */
package common;

public final class Preconditions {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
