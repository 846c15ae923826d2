/*
 * Callback that receives a single result of any type.
 */
package credentials;

public interface CredentialCallback {
    void onResult(Object value);
}
