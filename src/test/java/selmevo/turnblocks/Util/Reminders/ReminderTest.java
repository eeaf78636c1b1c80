/*
 * Follows a reminder from start to notification. Start schedules a repeating alarm; firing it
 * reaches the receiver, which starts ReminderService, and each run of that service posts a
 * notification with the next message. Post builds a fresh service for the given intent, runs one
 * start command and returns what was posted.
 */
package selmevo.turnblocks.Util.Reminders;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import selmevo.turnblocks.GamePlayer;
import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.StartGameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders: the alarm set at start, its receiver, the notification, the messages in turn. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void alarmFromStartPostsTheNextReminder() throws Exception {
        StartGameTest.StartGame();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(3 * AlarmManager.INTERVAL_DAY, alarm.interval); // the bundled settings' interval

        alarms.fireAlarm(alarm); // to ReminderReceiver
        // A short run lets the broadcast reach the receiver and its service start reach the queue
        // read below.
        GamePlayer.RunFor(0.1f);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        // The notification's content intent must reopen MainActivity and mark the launch as coming
        // from a reminder.
        Intent open = shadowOf(Post(started, "Long journey ahead!").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("StartedByReminder", false));

        // With the stored index set to 7, the next post uses that message, and the one after it
        // returns to the first message seen, so the list comes round after that index.
        app.getSharedPreferences("FixMyHeadSettings", 0).edit().putInt("ReminderIndex", 7).commit();
        Post(started, "HA! HA! HAAAAAA!");
        Post(started, "Long journey ahead!");
    }

    static Notification Post(Intent intent, String text) {
        Robolectric.buildService(ReminderService.class, intent).create().startCommand(0, 1);
        // Every post uses id 0, so each one replaces the last and this reads the newest.
        Notification posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(text, posted.extras.getString(Notification.EXTRA_TEXT));
        return posted;
    }
}
