/*
 * Produces a value typed as Object and takes no arguments.
 */
package functions;

public interface Supplier {
    Object get();
}
