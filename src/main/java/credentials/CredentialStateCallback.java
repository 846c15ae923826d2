/*
 * Callback that receives a single result of any type.
 */
package credentials;

public interface CredentialStateCallback {
    void onResult(Object value);
}
