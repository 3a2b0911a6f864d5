/*
 * Ok button handler for the shortcut naming dialog. It builds the shortcut intent for the clicked
 * preference's key with the typed name, and first broadcasts it as an uninstall and then as an
 * install to the launcher. A failed uninstall is only logged; a failed install also shows a toast.
 */
package com.jalrero.dataswitchpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.Toast;

final class ShortcutCreateListener implements
	DialogInterface.OnClickListener {
	
	ShortcutCreateListener(
		ShortcutDialogListener shortcutDialogListener, 
		Preference preference, 
		EditText input)
	{
		this.owner = shortcutDialogListener;
		this.preference = preference;
		this.editText = input;
	}
	
	final ShortcutDialogListener owner;
	private final Preference preference;
	private final EditText editText;

	public final void onClick(DialogInterface dialog, int which) {
		final String key = preference.getKey();
		final String newName = editText.getText().toString(); 
		// An empty typed name is kept as an empty string; only null falls back to the default.
		final Intent intent = owner.setup.createShortcutIntent(key, newName);
		
		try {
			// The same intent object is reused, so only its action changes between the two
			// broadcasts; the uninstall runs first so an identical existing shortcut is replaced.
			intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
			owner.setup.sendBroadcast(intent);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
		try {
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			owner.setup.sendBroadcast(intent);
		} catch(Throwable t) {
			t.printStackTrace();
			Toast.makeText(owner.setup, 
					"Unable to create a shortcut", Toast.LENGTH_LONG).show();
		}
	}
}
