/*
 * Single-method function that takes one object and returns an object.
 */
package callbacks;

public interface VoidFunction {
    Object invoke(Object value);
}
