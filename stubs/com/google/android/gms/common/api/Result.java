// Stand-in for the Google Play services API client (com.google.android.gms.common.api): no registry
// serves it; a plain stand-in for a client that never signs in.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
