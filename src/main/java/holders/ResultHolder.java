/*
 * Holds one result value typed as Object.
 */
package holders;

public final class ResultHolder {
    public final Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
