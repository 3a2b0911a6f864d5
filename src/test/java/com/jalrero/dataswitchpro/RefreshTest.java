/*
 * Covers two paths that redraw the state. A connectivity change broadcast updates the widgets and
 * the notification at once. Refresh.refreshAll starts a chain of alarms 3 s apart, and each firing
 * redraws the state and schedules the next alarm until the chain stops. A switch change made
 * during the chain therefore still reaches the widget.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void connectivityChangeRefreshesWidgetAndNotification() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		final int id = widgets.createWidget(Widget.class, R.layout.widget);
		phone.setMobileDataEnabled(true);
		Phone.prefs().edit().putBoolean("noti_enabled", true).commit();
		// The broadcast is sent as the system sends it, so this also checks the receiver's
		// manifest filter.
		Phone.broadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		assertEquals(R.drawable.icon_on_0, WidgetTest.shownIcon(widgets, id));
		assertEquals(R.drawable.icon_on_0, shadowOf((NotificationManager)app
			.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1).icon);
	}

	@Test
	public void followUpRefreshesStopAfterThree() throws Exception {
		final ShadowAlarmManager alarms = shadowOf((AlarmManager)app.getSystemService(Context.ALARM_SERVICE));
		final MobileDataConnectivityManager phone = Phone.install();
		final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		final int id = widgets.createWidget(Widget.class, R.layout.widget);
		// With auto-schedule on, the shadow alarm manager fires alarms as the looper clock passes
		// them, so idleFor drives the chain.
		ShadowAlarmManager.setAutoSchedule(true);
		Refresh.refreshAll();
		// The first follow-up is due 3000 ms after the refresh, on the elapsed-realtime clock.
		assertEquals(SystemClock.elapsedRealtime() + 3000, alarms.peekNextScheduledAlarm().triggerAtTime);
		// The switch changes after the chain has started, so only the follow-ups can show it.
		phone.setMobileDataEnabled(true);
		for(int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(1, alarms.getScheduledAlarms().size());
		}
		assertEquals(R.drawable.icon_on_0, WidgetTest.shownIcon(widgets, id));
		// Each firing at 3, 6 and 9 s has scheduled the next; the one at 12 s schedules none, so
		// the list ends empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
