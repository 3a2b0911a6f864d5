/*
 * Handles the on, off and toggle action intents from home-screen shortcuts, the widget and the
 * notification. It picks the target state from the action and shows a toast unless the user turned
 * that off. It then applies the state through MobileData, refreshes every widget and the
 * notification, and finishes without drawing any UI.
 */
package com.jalrero.dataswitchpro;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Actions extends Activity {


	 /**
	  * Widget and notification use this shared activity intent; with request code 0 and no flags,
	  * each call for the same toggle intent gets back a matching PendingIntent.
	  */
	 public static PendingIntent createTogglePendingIntent()
	 {
     		Intent intent = new Intent();
     		intent.setAction("com.jalrero.dataswitchpro.TOGGLE");
     		intent.setComponent(new ComponentName(App.instance, Actions.class));
     		return PendingIntent.getActivity(App.instance, 0, intent, 0);
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String action;
		boolean enable;
		
		// get the action
		action = getIntent().getAction();
		if("com.jalrero.dataswitchpro.ON".equals(action))
			enable = true;
		else if("com.jalrero.dataswitchpro.OFF".equals(action))
			enable = false;
		else if("com.jalrero.dataswitchpro.TOGGLE".equals(action)) {
			// An unknown state (-1) counts as not on, so a toggle from an unreadable state turns
			// data on.
			enable = MobileData.getState() != MobileData.STATE_ON;
		} else {
			finish();
			return;
		}
		
		// show toast if preference enabled
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The toast shows when the preference has never been set, because it defaults to true.
		if(pref.getBoolean("show_toast", true))
		{
			final String s = enable ? "ON" : "OFF";
	        Toast.makeText(this, "Turning mobile data "+s, Toast.LENGTH_SHORT).show();
		}
		
		// set mobile data state
		MobileData.setState(enable);
		
		// Runs after setState, so the icons reflect the requested state, and starts the delayed
		// refresh chain that re-reads it over the next seconds.
		Refresh.refreshAll();

		// close activity
		finish();
	}

}
