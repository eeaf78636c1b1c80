/*
 * Shows a long toast with the given text through the activity that ResourceManager holds.
 */
package selmevo.turnblocks.Input;

import android.app.Activity;
import android.widget.Toast;

import selmevo.turnblocks.Resources.ResourceManager;

public class MessageBox {

	/**
	 * Shows the text to the player. It may be called from any thread and returns at once.
	 */
	public static void ShowInfo(final String message) {
		final Activity activity = ResourceManager.Get().activity;
		// Toasts need the UI thread's looper, so the work is posted there.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
