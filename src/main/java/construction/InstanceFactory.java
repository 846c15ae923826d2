/*
 * Factory method that returns an instance typed as Object.
 */
package construction;

public interface InstanceFactory {
    Object create();
}
