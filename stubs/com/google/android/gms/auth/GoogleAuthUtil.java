// Stand-in for Google Play services auth (com.google.android.gms.auth): no registry serves it; there
// is no account to sign in with, so no token can be had.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException {
        // Always throws here; the real call returns a token for a signed-in account.
        throw new IOException("No account " + accountName + " to get a token for " + scope);
    }
}
