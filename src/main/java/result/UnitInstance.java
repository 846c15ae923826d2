/*
 * Single shared instance used as a no-value result. The private constructor keeps other code from
 * making more.
 */
package result;

public final class UnitInstance {
    public static final UnitInstance INSTANCE = new UnitInstance();

    private UnitInstance() {
    }
}
