package com.jalrero.dataswitchpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import phone.MobileDataConnectivityManager;

/** Registers the device stand-in as the connectivity service, mobile network not connected. */
final class Phone {

	/**
	 * Tests that skip this get Robolectric's own connectivity service, which lacks the switch.
	 */
	static MobileDataConnectivityManager install() throws ReflectiveOperationException {
		final Application app = RuntimeEnvironment.getApplication();
		final MobileDataConnectivityManager phone = new MobileDataConnectivityManager(app);
		shadowOf(app).setSystemService(Context.CONNECTIVITY_SERVICE, phone);
		shadowOf(phone).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		return phone;
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Sends a broadcast as the system does and lets the receivers run. */
	static void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// sendBroadcast only queues; idling the main looper runs the receivers before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity class that the manifest gives for an intent of this package. */
	static String resolve(Intent intent) {
		// setPackage changes the given intent; with no matching activity resolveActivity gives
		// null and this throws NullPointerException.
		return RuntimeEnvironment.getApplication().getPackageManager()
			.resolveActivity(intent.setPackage("com.jalrero.dataswitchpro"), 0).activityInfo.name;
	}
}
