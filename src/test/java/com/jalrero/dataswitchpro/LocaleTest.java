/*
 * Drives the plugin side of the app as a Locale host would. The edit screen preselects the saved
 * state as a radio button and returns the chosen state with a blurb, and the fire broadcast sets
 * the switch. The edit helper checks the manifest routing, the preselected button and the OK
 * result in one pass, so each test only supplies a bundle and the expected values.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phone.MobileDataConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {

	/**
	 * Keys of the host's plugin protocol; the receiver reads BUNDLE and STATE under these same
	 * names.
	 */
	private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
	private static final String BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
	private static final String STATE = "com.jalrero.dataswitchpro.state";

	private static Bundle state(boolean on) {
		final Bundle bundle = new Bundle();
		bundle.putBoolean(STATE, on);
		return bundle;
	}

	/** Opens the edit screen as the Locale host does, chooses the given button if any, and leaves. */
	private static Intent edit(Bundle bundle, int checked, int choose) {
		final Intent intent = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING");
		if(bundle != null) intent.putExtra(BUNDLE, bundle);
		assertEquals(Locale.class.getName(), Phone.resolve(intent));
		final Locale locale = Robolectric.buildActivity(Locale.class, intent).setup().get();
		// checked is -1 when no button is selected, which is what the edit screen shows without a
		// bundle.
		assertEquals(checked, ((RadioGroup)locale.findViewById(R.id.locale_group)).getCheckedRadioButtonId());
		if(choose != -1) locale.findViewById(choose).performClick();
		locale.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(locale).getResultCode());
		return shadowOf(locale).getResultIntent();
	}

	@Test
	public void editScreenShowsAndReturnsChosenState() {
		final Intent result = edit(state(false), R.id.locale_turn_off, R.id.locale_turn_on);
		assertTrue(result.getBundleExtra(BUNDLE).getBoolean(STATE));
		assertEquals("Data On", result.getStringExtra(BLURB));
	}

	@Test
	public void editScreenWithoutBundle() {
		// With no bundle nothing is preselected, and leaving without a choice reports Data Off.
		assertEquals("Data Off", edit(null, -1, -1).getStringExtra(BLURB));
	}

	@Test
	public void fireSettingSetsSwitch() throws Exception {
		final MobileDataConnectivityManager phone = Phone.install();
		final Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING");
		Phone.broadcast(new Intent(fire).putExtra(BUNDLE, state(true)));
		assertTrue(phone.getMobileDataEnabled());
		Phone.broadcast(new Intent(fire).putExtra(BUNDLE, state(false)));
		assertFalse(phone.getMobileDataEnabled());
		// A fire without a bundle must leave the switch as it was, so the switch is set on first
		// to show that nothing changed.
		phone.setMobileDataEnabled(true);
		Phone.broadcast(fire);
		assertTrue(phone.getMobileDataEnabled());
	}
}
