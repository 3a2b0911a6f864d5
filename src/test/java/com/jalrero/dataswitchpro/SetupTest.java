/*
 * Exercises the settings screen opened from the launcher: its preference list, the bootup_state
 * summary, the shortcut dialogs behind the CREATE_ keys, and the launcher's create-shortcut route
 * through per-shortcut component names. OK in a shortcut dialog sends one uninstall broadcast,
 * then one install broadcast carrying the typed name and an intent that starts Actions. Cancel
 * sends nothing. Each test starts from a fresh Setup built in openFromLauncher with the
 * connectivity manager installed.
 */
package com.jalrero.dataswitchpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	private Setup setup;

	@Before
	public void openFromLauncher() throws Exception {
		Phone.install();
		// The launch intent comes from the package manager, so this also checks that Setup is the
		// launcher entry.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.jalrero.dataswitchpro");
		setup = Robolectric.buildActivity(Setup.class, launch).setup().get();
	}

	/** Taps the preference's row in the settings list, as a user does. */
	private AlertDialog click(String key) {
		// Uses the preference's order as its list position, which holds only while the order
		// values match the rows one to one.
		setup.getListView().performItemClick(null, setup.findPreference(key).getOrder(), 0);
		// Idling lets the click's posted work run, so the dialog exists before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsPreferencesAndChosenBootupEntry() {
		assertEquals(7, setup.getPreferenceScreen().getPreferenceCount());
		assertEquals("Leave as is", setup.findPreference("bootup_state").getSummary());
		// Item 2 of the bootup choices is Off, and the summary then follows the choice.
		shadowOf(click("bootup_state")).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Off", setup.findPreference("bootup_state").getSummary());
	}

	@Test
	public void shortcutDialogOkBroadcastsUninstallThenInstall() {
		final AlertDialog dialog = click("CREATE_ON");
		assertEquals("Shortcut Title", shadowOf(dialog).getTitle());
		final EditText input = (EditText)shadowOf(dialog).getView();
		assertEquals("Data On", input.getText().toString());
		// The typed name, not the default, must reach the install broadcast.
		input.setText("Mobile");
		// the app sends one intent twice, changing its action between: receivers see the order
		final List<String> received = new ArrayList<>();
		for(final String action : new String[] {"com.android.launcher.action.UNINSTALL_SHORTCUT",
				"com.android.launcher.action.INSTALL_SHORTCUT"}) {
			setup.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					received.add(action);
				}
			}, new IntentFilter(action));
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("com.android.launcher.action.UNINSTALL_SHORTCUT",
			"com.android.launcher.action.INSTALL_SHORTCUT"), received);
		// Index 1 is the second broadcast, the install, in the order checked above.
		final Intent install = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
		assertEquals("Mobile", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		final Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.jalrero.dataswitchpro.ON", shortcut.getAction());
		// The shortcut intent carries an explicit Actions component as well as its action.
		assertEquals(Actions.class.getName(), shortcut.getComponent().getClassName());
	}

	@Test
	public void shortcutDialogCancelSendsNothing() {
		final AlertDialog dialog = click("CREATE_TOGGLE");
		assertEquals("Data Toggle", ((EditText)shadowOf(dialog).getView()).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel closes the dialog and sends no broadcast at all.
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void unknownShortcutKeyHasNoIntent() {
		// An unknown key gives null rather than an intent with some default action.
		assertNull(setup.createShortcutIntent("CREATE_OTHER", null));
	}

	@Test
	public void launcherShortcutListGetsEachShortcut() {
		// names and keys run in parallel, so index i gives the expected label and action suffix.
		final String[] names = {"Data On", "Data Off", "Data Toggle"}, keys = {"ON", "OFF", "TOGGLE"};
		for(int i = 0; i < keys.length; i++) {
			final String key = keys[i];
			// Only the component name differs between the three intents, so Setup must tell the
			// shortcuts apart by it.
			final Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName(
				"com.jalrero.dataswitchpro", "com.jalrero.dataswitchpro.CREATE_" + key));
			final Activity alias = Robolectric.buildActivity(Setup.class, intent).create().get();
			// In this mode Setup sets its result and finishes during create, without showing the
			// settings.
			assertTrue(alias.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(alias).getResultCode());
			final Intent result = shadowOf(alias).getResultIntent();
			assertEquals(names[i], result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			assertEquals("com.jalrero.dataswitchpro." + key,
				((Intent)result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getAction());
		}
	}
}
