/*
 * Shows or removes the ongoing notification that toggles mobile data, based on the "noti_enabled"
 * and "noti_hide_wifi" preferences. It shows when enabled and either hiding on Wi-Fi is off or
 * Wi-Fi is not connected; otherwise it is cancelled. The static flag tracks whether a cancel was
 * already sent so repeated refreshes skip it.
 */
package com.jalrero.dataswitchpro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class NotificationHelper {

	/**
	 * Starts false, so the first update that finds the notification unwanted cancels it once, even
	 * if none was shown in this process.
	 */
	private static boolean cancelled = false;
	
	public static void updateNotification() {
		final SharedPreferences prefs = 
			PreferenceManager.getDefaultSharedPreferences(App.instance);
			
		if(prefs.getBoolean("noti_enabled", false)) {
			if(!prefs.getBoolean("noti_hide_wifi", true)) {
				showNotification();
				return;
			} else if(!MobileData.isWifiConnected()) {
				showNotification();
				return;
			}
		}
		
		// Cancel notification if needed
		if(!cancelled) {
			NotificationManager notificationManager = (NotificationManager)App.instance.
					getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 1 is the same id used by notify below.
			notificationManager.cancel(1);
			cancelled = true;
		}
	}

	private static void showNotification() {
		Context context = App.instance;
		String tickerText = null;
		
		NotificationManager notificationManager =
			(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			
		int icon = MobileData.getIconResource();
		long when = System.currentTimeMillis();	    
		
		Notification notification = new Notification(icon, tickerText, when);

		// The notification can't be swiped away and stays until cancelled from updateNotification.
		notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
	
		CharSequence contentTitle = "Data Switch Pro";
		CharSequence contentText = "Toggle mobile data";
		PendingIntent contentIntent = Actions.createTogglePendingIntent();
		
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		
		notificationManager.notify(1, notification);
		// Clearing the flag lets the next unwanted update cancel this notification.
		cancelled = false;
	}
}
