/*
 * Applies the user's chosen start-up data state when the broadcast arrives and schedules a delayed
 * UI refresh. The preference is stored as a string: "1" turns data on, "0" turns it off, and
 * anything else, including text that fails to parse, becomes -1 and leaves data alone. With no
 * choice on SDK below 9, the stored "last" state is set to on, if it isn't already, and a refresh
 * is still scheduled.
 */
package com.jalrero.dataswitchpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Bootup extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		boolean bootupStateSet = false;
		boolean needFirstRefresh = false;
		
		int bootupState;
		try {
			// ListPreference values are strings, so the value is parsed here; any parse failure
			// falls back to -1 below.
			bootupState = Integer.parseInt(prefs.getString("bootup_state", "-1"));
		} catch (Exception e) {
			bootupState = -1;
		}
		
		if(bootupState == MobileData.STATE_ON || bootupState == MobileData.STATE_OFF) {
			bootupStateSet = true;
			MobileData.setState(bootupState == MobileData.STATE_ON);
		} else {
			if(android.os.Build.VERSION.SDK_INT < 9)
			{
				final int last = prefs.getInt("last", -1);
				
				if(last != MobileData.STATE_ON) {
					SharedPreferences.Editor edit = prefs.edit();
			    	edit.putInt("last", MobileData.STATE_ON);
			    	edit.commit();
			    	needFirstRefresh = true;
				}
			}
		}
		
		if(bootupStateSet || needFirstRefresh) {
			Refresh.scheduleFirstRefresh();
		}
	}
}
