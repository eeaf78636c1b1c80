/*
 * Shows one reminder notification each time the service is started, then stops itself. The static
 * scheduler sets a repeating wall-clock alarm whose broadcast goes to ReminderReceiver. GetMessage
 * cycles through a fixed set of texts and keeps its position in the "FixMyHeadSettings"
 * preferences, so the rotation continues after the process restarts. Tapping the notification
 * opens MainActivity with the "StartedByReminder" extra set to true.
 */
package selmevo.turnblocks.Util.Reminders;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import selmevo.turnblocks.MainActivity;
import selmevo.turnblocks.Resources.ResourceManager;
import selmevo.turnblocks.configuration.WebConfigFileManager;

import com.selmevo.fixmyhead.free.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ReminderService extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {	
		super.onCreate();
	}
	/**
	 * Reads the stored counter, which is 0 when absent, and writes counter+1 synchronously with
	 * commit before returning the message for the old value.
	 */
	String GetMessage(){
		int index=getSharedPreferences("FixMyHeadSettings", Context.MODE_PRIVATE)
				.getInt("ReminderIndex", 0);
		
		String[] messages={
				"Long journey ahead!",
				"It has been a while since you last Fixed My Head",
				"Don't FIX MY HEAD ! Are you kidding me ?",
				"No head! Am I dead?",
				"Are you afraid of the dark?",	
				"Don't be scared! FIX MY HEAD!",
				"I just don't feel anything!",
				"HA! HA! HAAAAAA!"
			};
		getSharedPreferences("FixMyHeadSettings", Context.MODE_PRIVATE)
		.edit()
		.putInt("ReminderIndex", index+1)
		.commit();

		// The modulo keeps the ever-growing counter inside the array. With 8 messages, a stored 10
		// picks index 2 and leaves 11 stored.
		return messages[index%messages.length];
	}
	/**
	 * Builds and posts the notification, then stops the service. START_NOT_STICKY means the system
	 * does not recreate the service if it is killed after returning.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    Context appContext=getApplicationContext();

	    NotificationManager notificationManager 
	    	= (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    
	    Intent startApp = new Intent(getApplicationContext(), MainActivity.class)
	    	.putExtra("StartedByReminder", true);

	    String text=GetMessage();
	    // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing MainActivity at
	    // the top of the task instead of stacking a new instance.
	    startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    
	    // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, each reminder updates the extras
	    // of the same PendingIntent rather than creating another one.
	    PendingIntent pendingNotificationIntent = PendingIntent.getActivity(appContext, 0, startApp, PendingIntent.FLAG_UPDATE_CURRENT);
	    
        NotificationCompat.Builder mBuilder =
        	        new NotificationCompat.Builder(this)
        	        .setSmallIcon(R.drawable.launcher)
        	        .setContentTitle("Fix My Head")
        	        .setContentText(text)
        	        .setAutoCancel(true)
        	        .setContentIntent(pendingNotificationIntent)
        	        .setWhen(0);


        // The notification id is always 0, so a new reminder replaces the previous one instead of
        // adding a second notification.
        notificationManager.notify(0, mBuilder.build());
		
		// stopSelf(startId) stops the service only if no newer start request has arrived since
		// this one.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Takes its Context from the activity held by ResourceManager, so that activity must already
	 * be set. With an interval of 3, the first alarm fires three days from now and then repeats
	 * every 3 * INTERVAL_DAY milliseconds.
	 */
	public static void ScheduleReminders(){
		Activity activity=ResourceManager.Get().activity;
		
		Intent i = new Intent(activity, ReminderReceiver.class);

		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(activity, 0, i, 0);
		
		Calendar c=new GregorianCalendar();		
		c.setTime(new Date());
			 
		// schedule for next
		int intervalInDays=WebConfigFileManager.GetInt32("Reminder.IntervalInDays");
		c.add(GregorianCalendar.DAY_OF_MONTH, intervalInDays);
		Date firstAlarmDate=c.getTime();

		// Cancelling the matching PendingIntent first drops any alarm set by an earlier call. RTC
		// fires on wall-clock time without waking the device.
		am.cancel(pi);      
		am.setRepeating(AlarmManager.RTC, firstAlarmDate.getTime(), AlarmManager.INTERVAL_DAY * intervalInDays, pi);
	}
}
