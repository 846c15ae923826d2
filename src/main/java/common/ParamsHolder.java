/*
 * Holds one parameters object of any type.
 */
package common;

public final class ParamsHolder {
    public final Object params;

    public ParamsHolder(Object params) {
        this.params = params;
    }
}
