// Stand-in for the Google Play services API client (com.google.android.gms.common): no registry
// serves it; a plain stand-in for a client that never signs in.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
