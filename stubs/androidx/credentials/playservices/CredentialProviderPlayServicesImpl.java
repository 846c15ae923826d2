// Stand-in for the Credentials Play Services provider (a sign-in service): it hands each value to the callback.
package androidx.credentials.playservices;

import credentials.CredentialCallback;
import credentials.CredentialStateCallback;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(CredentialCallback callback, Object value) {
        callback.onResult(value);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(CredentialStateCallback callback, Object value) {
        callback.onResult(value);
    }
}
