/*
 * Keeps widgets and the notification in step with the data state through an alarm chain.
 * refreshAll updates at once and arms an alarm 3 seconds out with count 0; each alarm updates
 * again and re-arms with count plus one while count is below 3. So one call gives four more
 * updates at 3 second steps, counts 0, 1, 2 and 3.
 */
package com.jalrero.dataswitchpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class Refresh extends BroadcastReceiver {
	
	public static void refreshAll() {
		Widget.updateAllWidgets();
		NotificationHelper.updateNotification();
		scheduleRefresh(0);
	}
	
	private static void scheduleRefresh(int count) {
		Intent intent = new Intent(App.instance, Refresh.class);
		intent.putExtra("count", count);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any pending alarm, so a new refresh
        // restarts the chain, not adding a second one.
        PendingIntent pendingIntent = 
        		PendingIntent.getBroadcast(App.instance, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager)App.instance.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, 
        		SystemClock.elapsedRealtime() + 3000, pendingIntent);
	}
	
	public static void scheduleFirstRefresh() {
		scheduleRefresh(0);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Widget.updateAllWidgets();
		NotificationHelper.updateNotification();
		
		// A missing extra gives 255, which is not below 3, so the chain ends.
		int count = intent.getIntExtra("count", 0xff);
		if(count < 3) {
			count++;
			scheduleRefresh(count);
		}
	}
}
