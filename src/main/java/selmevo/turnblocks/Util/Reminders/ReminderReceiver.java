/*
 * A broadcast receiver with no state of its own: whatever intent arrives, onReceive starts
 * ReminderService and ignores the intent's action and extras.
 */
package selmevo.turnblocks.Util.Reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the repeating reminder alarm: each alarm starts ReminderService, which posts the next
 * reminder notification.
 */
public class ReminderReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, ReminderService.class));
	}
}
