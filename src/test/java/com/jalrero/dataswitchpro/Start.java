/*
 * Runs the app the way a launcher or a shortcut would and prints what a user would see. Without
 * the action property, it opens the launcher activity and prints each top-level preference's title
 * and summary. With the property, it starts the activity that the manifest gives for that action
 * and prints the last toast and the resulting data state.
 */
package com.jalrero.dataswitchpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the launcher's part. Run with mvn -q test -Dtest=Start,
 * and -Daction=ACTION to start the activity for that action as a shortcut does.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Phone.install();
		final Context app = RuntimeEnvironment.getApplication();
		final String action = System.getProperty("action", "");
		final Intent intent = action.isEmpty()
			? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
			: new Intent(action);
		// The class comes from manifest resolution, so an action that no activity declares fails
		// here.
		final Class<? extends Activity> activity = (Class<? extends Activity>)Class.forName(Phone.resolve(intent));
		if(action.isEmpty()) {
			final PreferenceScreen screen = ((PreferenceActivity)Robolectric.buildActivity(activity, intent)
				.setup().get()).getPreferenceScreen();
			for(int i = 0; i < screen.getPreferenceCount(); i++) {
				final Preference p = screen.getPreference(i);
				System.out.println(p.getTitle() + (p.getSummary() == null ? "" : ": " + p.getSummary()));
			}
		} else {
			// create alone is enough, because the action activities do their work and finish
			// there.
			Robolectric.buildActivity(activity, intent).create();
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			System.out.println("Mobile data state: " + MobileData.getState());
		}
	}
}
