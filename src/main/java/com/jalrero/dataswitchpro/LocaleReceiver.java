/*
 * Sets mobile data from the plugin host's fire bundle, then runs the shared refresh.
 */
package com.jalrero.dataswitchpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocaleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final Bundle firePluginBundle = intent.getBundleExtra(
				"com.twofortyfouram.locale.intent.extra.BUNDLE");
		if (firePluginBundle == null)
			return;
		// A bundle that lacks the state key turns data on.
		MobileData.setState(firePluginBundle.getBoolean("com.jalrero.dataswitchpro.state", true));
		Refresh.refreshAll();
	}
}
