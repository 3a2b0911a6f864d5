/*
 * Follows the ongoing notification with id 1 through refreshes. It appears only while noti_enabled
 * is true, its icon follows the data switch, it is flagged ongoing and tapping it sends TOGGLE.
 * Once Wi-Fi is reported connected, a refresh removes it.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	@Test
	public void ongoingNotificationFollowsStateAndSettings() throws Exception {
		final ShadowNotificationManager notifications = shadowOf((NotificationManager)
			RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		final MobileDataConnectivityManager phone = Phone.install();
		// The switch is still off from install, so the off icon is expected.
		Phone.prefs().edit().putBoolean("noti_enabled", true).commit();
		Refresh.refreshAll();
		assertEquals(R.drawable.icon_off_0, notifications.getNotification(1).icon);
		Phone.prefs().edit().putBoolean("noti_enabled", false).commit();
		Refresh.refreshAll();
		// Turning the setting off removes the notification rather than leaving a stale one.
		assertEquals(0, notifications.size());

		phone.setMobileDataEnabled(true);
		Phone.prefs().edit().putBoolean("noti_enabled", true).commit();
		Refresh.refreshAll();
		final Notification notification = notifications.getNotification(1);
		assertEquals(R.drawable.icon_on_0, notification.icon);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("com.jalrero.dataswitchpro.TOGGLE",
			shadowOf(notification.contentIntent).getSavedIntent().getAction());

		// A connected Wi-Fi network removes the notification even though data is on and the
		// setting is enabled.
		shadowOf(phone).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
			NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Refresh.refreshAll();
		assertEquals(0, notifications.size());
	}
}
