// Stand-in for the Google Play services API client (com.google.android.gms.common.api): no registry
// serves it; a plain stand-in for a client that never signs in.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    // Codes of 0 and below mean success.
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
