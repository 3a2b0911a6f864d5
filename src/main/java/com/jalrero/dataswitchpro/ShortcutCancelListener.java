/*
 * Cancel button handler for the shortcut naming dialog; it does nothing, and the dialog closes on
 * its own.
 */
package com.jalrero.dataswitchpro;

import android.content.DialogInterface;

final class ShortcutCancelListener implements 
	DialogInterface.OnClickListener {
	
	ShortcutCancelListener(ShortcutDialogListener shortcutDialogListener) {
		this.owner = shortcutDialogListener;
	}
	
	final ShortcutDialogListener owner;

	public final void onClick(DialogInterface dialog, int which) {
	}
}
