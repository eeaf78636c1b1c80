// Stand-in for Google Play games services (com.google.android.gms.games): no registry serves it; a
// plain stand-in whose calls fail as the real ones do while the client is not connected.
// The stand-in client never connects, so each call here throws as the real one does when it is not.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    private static final String NOT_CONNECTED = "GoogleApiClient is not connected yet.";

    public static final Players Players = new Players() {
        @Override
        public Player getCurrentPlayer(GoogleApiClient client) {
            throw new IllegalStateException(NOT_CONNECTED);
        }
    };

    public static final Leaderboards Leaderboards = new Leaderboards() {
        @Override
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            throw new IllegalStateException(NOT_CONNECTED);
        }

        @Override
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            throw new IllegalStateException(NOT_CONNECTED);
        }

        @Override
        public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
                GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
            throw new IllegalStateException(NOT_CONNECTED);
        }
    };

    public static final Achievements Achievements = new Achievements() {
        @Override
        public Intent getAchievementsIntent(GoogleApiClient client) {
            throw new IllegalStateException(NOT_CONNECTED);
        }

        @Override
        public void setSteps(GoogleApiClient client, String id, int numSteps) {
            throw new IllegalStateException(NOT_CONNECTED);
        }

        @Override
        public void unlock(GoogleApiClient client, String id) {
            throw new IllegalStateException(NOT_CONNECTED);
        }

        @Override
        public PendingResult<LoadAchievementsResult> load(GoogleApiClient client,
                boolean forceReload) {
            throw new IllegalStateException(NOT_CONNECTED);
        }
    };

    private Games() {
    }
}
