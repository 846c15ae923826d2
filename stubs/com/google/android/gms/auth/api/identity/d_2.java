// Stand-in for a Play Services identity request's params: two flags, each to be used once.
package com.google.android.gms.auth.api.identity;

public final class d_2 {
    public boolean a;
    public boolean b;
}
