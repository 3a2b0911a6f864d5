/*
 * Reads and sets the mobile data state through platform calls, with one path for SDK below 9 and
 * another for later versions, and maps the state to a widget icon. getState returns ON whenever a
 * mobile connection is up or connecting. Otherwise SDK below 9 reads the telephony data state, and
 * later versions reflectively call the hidden getMobileDataEnabled. setState reflectively uses the
 * telephony interface below 9 and setMobileDataEnabled above. Below 9 the last requested state is
 * kept in the "last" preference, which getState and the boot receiver also use. Any failure shows
 * a toast and yields STATE_UNKNOWN.
 */
package com.jalrero.dataswitchpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class MobileData {
	
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	public static final int STATE_UNKNOWN = -1;

	/**
	 * Get state of mobile data
	 * @return 1 for enabled and 0 for disabled, -1 for unknown
	 */
	public static int getState() {
		int state;
		Context context = App.instance;
		
		try {
			if(isNetworkConnected(ConnectivityManager.TYPE_MOBILE)) {
				state = STATE_ON;
			} else if(android.os.Build.VERSION.SDK_INT < 9) {
				final TelephonyManager tel = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				// Any telephony state other than DATA_DISCONNECTED, for example connecting or
				// suspended, counts as enabled.
				final boolean enabledByTelephony = tel.getDataState() != TelephonyManager.DATA_DISCONNECTED;
				final boolean wifiIsEnabled = isNetworkConnected(ConnectivityManager.TYPE_WIFI);
				
				// With Wi-Fi up, the telephony data state shows disconnected whatever the setting
				// is, so the stored last request decides; a missing value becomes off.
				if(!enabledByTelephony && wifiIsEnabled)
				{
					// Guess if mobile data is on if the last known dsp setting was on
					final SharedPreferences prefs = 
						PreferenceManager.getDefaultSharedPreferences(context);
					state = prefs.getInt("last",STATE_UNKNOWN);
					if(state == STATE_UNKNOWN)
						state = STATE_OFF;
				} else
					state = enabledByTelephony ? STATE_ON : STATE_OFF;
			} else {
				final ConnectivityManager cm =
					(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
				final Method method = cm.getClass().getDeclaredMethod("getMobileDataEnabled");
				method.setAccessible(true);
				// The hidden method is looked up by name on the runtime class; if it is absent or
				// throws, the catch below reports unknown.
				state = (Boolean)method.invoke(cm) ? STATE_ON : STATE_OFF;
			}
		} catch (Throwable t) {
			showUnsupportedToast();
			state = STATE_UNKNOWN;
		}
		
		return state;
	}
	
	/**
	 * Set the mobile data state
	 * @param enable if true mobile data will be enabled
	 */
	public static void setState(boolean enable) {
		final Context context = App.instance;
		
		try {
			Log.d("dsp", "setState enable="+enable+" version="+android.os.Build.VERSION.SDK_INT);
			if(android.os.Build.VERSION.SDK_INT < 9) {
				final TelephonyManager tel = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				final Method m = tel.getClass().getDeclaredMethod("getITelephony");
				m.setAccessible(true);
				final ITelephony telephony = (ITelephony)m.invoke(tel);
				if(enable) {
					telephony.enableDataConnectivity();
				} else {
					telephony.disableDataConnectivity();
				}
				
				// Remember the last requested state
				int intEnable = enable ? STATE_ON : STATE_OFF;
				final SharedPreferences prefs = 
					PreferenceManager.getDefaultSharedPreferences(context);
				// Writes only when the value changes, so repeated requests for the same state skip
				// a commit.
				final int last = prefs.getInt("last",STATE_UNKNOWN);
				if(last != intEnable) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("last", intEnable);
					edit.commit();
				}
			} else {
				final ConnectivityManager cm =
					(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
				final Method method = cm.getClass().getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
				method.invoke(cm, enable);
			}
		} catch (Throwable t) {
			showUnsupportedToast();
		}
	}
	
	private static boolean isNetworkConnected(int networkType) {
		final ConnectivityManager connectivity =
			(ConnectivityManager)App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (connectivity == null) {
			return false;
		} else {
		      // A null NetworkInfo, meaning the device has no network of that type, counts as not
		      // connected.
		      NetworkInfo info = connectivity.getNetworkInfo(networkType);
		      if (info != null)
		          if (info.isConnectedOrConnecting()) {
		              return true;
		          }
		}
		return false;
	}
	
	/**
	 * Each call runs getState, so an unsupported device shows its toast every time an icon is
	 * built; unknown maps to the plain app icon.
	 */
	public static int getIconResource() {
		final int state = getState();
		int id;
		if(state == STATE_UNKNOWN) {
			id = R.drawable.icon;
		} else if(state == STATE_ON) {
			id = R.drawable.icon_on_0;
		} else {
			id = R.drawable.icon_off_0;
		}
		return id;
	}
	
	public static boolean isWifiConnected() {
		return isNetworkConnected(ConnectivityManager.TYPE_WIFI);
	}
	
	private static void showUnsupportedToast() {
		Toast.makeText(App.instance, 
			"Device doesn't support getting/setting mobile data state.", 
			Toast.LENGTH_LONG).show();
	}
}
