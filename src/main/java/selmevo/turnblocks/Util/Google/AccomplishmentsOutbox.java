/*
 * Holds a public live-mode score field alongside local load and save hooks.
 */
package selmevo.turnblocks.Util.Google;

import android.content.Context;

public class AccomplishmentsOutbox {
	public int ScoreInLive = 0;

	public void LoadLocal(Context ctx) {
	}

	public void SaveLocal() {
	}
}
