/*
 * Boots the app through a BOOT_COMPLETED broadcast with several bootup_state values, then checks
 * the data switch and the alarms. "1" turns the switch on and leaves one alarm scheduled, and "0"
 * turns it off. "-1" and an unparsable value leave the switch alone and schedule nothing.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class BootupTest {

	/** Boots with the given bootup_state; returns the number of refreshes then scheduled. */
	private static int boot(String state) {
		Phone.prefs().edit().putString("bootup_state", state).commit();
		// The helper idles the main looper, so the boot receiver has finished before the alarms
		// are counted.
		Phone.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		return shadowOf((AlarmManager)RuntimeEnvironment.getApplication()
			.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	@Test
	public void bootStateSetsSwitchAndSchedulesFirstRefresh() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		assertEquals(1, boot("1"));
		assertTrue(phone.getMobileDataEnabled());
		boot("0");
		assertFalse(phone.getMobileDataEnabled());
	}

	@Test
	public void leaveAsIsOrBadValueChangesNothing() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		phone.setMobileDataEnabled(true);
		assertEquals(0, boot("-1"));
		// A word such as "on" is not an accepted value and counts as leaving the switch as is.
		assertEquals(0, boot("on"));
		assertTrue(phone.getMobileDataEnabled());
	}
}
