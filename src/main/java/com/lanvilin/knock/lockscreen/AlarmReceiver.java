/*
 * Posts a rotating reminder notification whenever the broadcast arrives on a weekday. The index of
 * the next message is read from default shared preferences under "counter", wrapped to zero once
 * it reaches the message count, used to pick a title, then incremented and written back, so
 * successive weekday alarms cycle through the five texts. Tapping the notification opens
 * Settings_Activity with its parent stack built behind it.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.GregorianCalendar;

@SuppressLint("NewApi")

public class AlarmReceiver extends BroadcastReceiver {
	String[] titles = { "It's time to open My Lover LockScreen",
			"Check for latest updates",
			"Check out the latest features",
			"Time to play with pictures",
			"Would you like to use the App now"};

	SharedPreferences pref;
	int counter;
	int value;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int dayOfWeek = GregorianCalendar.getInstance().get(GregorianCalendar.DAY_OF_WEEK);
		
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		value = pref.getInt("counter", 0);
	    counter = value;
		// The wrap happens on read, not on write: after the fifth title the stored value is 5, and
		// the next receive resets it to 0 before indexing. Weekend receives skip the write, so the
		// index stays where it was.
		if (counter == titles.length) {
			counter = 0;
		}
		// No reminder on Sunday or Saturday
			if((dayOfWeek!=GregorianCalendar.SUNDAY) && (dayOfWeek!=GregorianCalendar.SATURDAY)){
		// Create a notification.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				
				.setSmallIcon(R.drawable.icon64)
				.setContentTitle(
						context.getResources().getString(R.string.app_name))

				.setContentText(titles[counter]);

		Intent resultIntent = new Intent(context, Settings_Activity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(Settings_Activity.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 1 means each new reminder replaces the previous one instead of stacking.
		mNotificationManager.notify(1, mBuilder.build());

		// Save state of data.
		counter++;

		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("counter", counter);
		editor.commit();
	}
	}
}
