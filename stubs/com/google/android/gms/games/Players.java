// Stand-in for Google Play games services (com.google.android.gms.games): no registry serves it; a
// plain stand-in whose calls fail as the real ones do while the client is not connected.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
    Player getCurrentPlayer(GoogleApiClient client);
}
