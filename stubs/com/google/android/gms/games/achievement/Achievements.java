// Stand-in for Google Play games services (com.google.android.gms.games): no registry serves it; a
// plain stand-in whose calls fail as the real ones do while the client is not connected.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Achievements {
    interface LoadAchievementsResult extends Result {
        AchievementBuffer getAchievements();
    }

    Intent getAchievementsIntent(GoogleApiClient client);

    void setSteps(GoogleApiClient client, String id, int numSteps);

    void unlock(GoogleApiClient client, String id);

    PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload);
}
