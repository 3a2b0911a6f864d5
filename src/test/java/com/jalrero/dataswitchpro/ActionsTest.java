/*
 * Checks the activity that the ON, OFF and TOGGLE actions start. Each action sets the installed
 * data switch, shows a toast unless show_toast is false, and finishes at once. An unknown action
 * only finishes, and a connectivity service without the switch gives an error toast.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

	/**
	 * Asserts that the manifest maps the action to Actions before building the activity, so a
	 * broken intent filter fails here rather than at create.
	 */
	private static Activity start(String action) {
		final Intent intent = new Intent("com.jalrero.dataswitchpro." + action);
		assertEquals(Actions.class.getName(), Phone.resolve(intent));
		return Robolectric.buildActivity(Actions.class, intent).create().get();
	}

	@Test
	public void onOffAndToggleSetTheSwitch() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		assertTrue(start("ON").isFinishing());
		assertTrue(phone.getMobileDataEnabled());
		assertEquals("Turning mobile data ON", ShadowToast.getTextOfLatestToast());
		// TOGGLE flips the current state: ON then TOGGLE gives off, and a second TOGGLE gives on
		// again.
		start("TOGGLE");
		assertFalse(phone.getMobileDataEnabled());
		assertEquals("Turning mobile data OFF", ShadowToast.getTextOfLatestToast());
		start("TOGGLE");
		assertTrue(phone.getMobileDataEnabled());
		start("OFF");
		assertFalse(phone.getMobileDataEnabled());
	}

	@Test
	public void unknownActionOnlyFinishesAndToastCanBeTurnedOff() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		assertTrue(Robolectric.buildActivity(Actions.class, new Intent("com.jalrero.dataswitchpro.OTHER"))
			.create().get().isFinishing());
		assertFalse(phone.getMobileDataEnabled());
		// commit writes synchronously, so the next start reads false.
		Phone.prefs().edit().putBoolean("show_toast", false).commit();
		start("ON");
		assertTrue(phone.getMobileDataEnabled());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void deviceWithoutSwitchIsReported() {
		// Robolectric's own connectivity service, as Android 15's, has no setMobileDataEnabled
		start("ON");
		assertEquals("Device doesn't support getting/setting mobile data state.",
			ShadowToast.getTextOfLatestToast());
	}
}
