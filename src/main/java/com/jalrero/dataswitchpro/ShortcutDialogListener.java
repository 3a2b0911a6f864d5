/*
 * Opens the shortcut naming dialog when a shortcut entry in the settings screen is tapped. The
 * text field starts with the default name for that entry's key, fully selected, and the Ok and
 * Cancel handlers hold this listener to reach the settings activity.
 */
package com.jalrero.dataswitchpro;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;

final class ShortcutDialogListener implements 
	Preference.OnPreferenceClickListener {

    ShortcutDialogListener(Setup setup) {
    	this.setup = setup;
    }

	final Setup setup;
	
	public final boolean onPreferenceClick(final Preference preference) {
		// Set up the input
		final EditText input = new EditText(setup);
		input.setSelectAllOnFocus(true);
		
		// Default name
		final String key = preference.getKey();
		input.setText(Setup.getShortcutDefaultName(key));
		
		new AlertDialog.Builder(setup)
	    	.setTitle("Shortcut Title")
	    	.setView(input)
	    	.setPositiveButton("Ok", new ShortcutCreateListener(this, preference, input))
	    	.setNegativeButton("Cancel", new ShortcutCancelListener(this))
	    	.show();
		// Returning true marks the click as handled.
		return true;
	}
}
