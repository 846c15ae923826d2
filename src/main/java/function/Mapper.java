/*
 * Maps one value to another, both typed as Object.
 */
package function;

public interface Mapper {
    Object map(Object value);
}
