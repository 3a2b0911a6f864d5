/*
 * Refreshes widgets and notification and restarts the delayed refresh chain whenever any broadcast
 * arrives.
 */
package com.jalrero.dataswitchpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Refresh.refreshAll();
	}
}
