package com.jalrero.dataswitchpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import phone.MobileDataConnectivityManager;

/** Registers the device stand-in as the connectivity service, mobile network not connected. */
final class Phone {

	static MobileDataConnectivityManager install() throws ReflectiveOperationException {
		final Context app = RuntimeEnvironment.getApplication();
		final MobileDataConnectivityManager phone = new MobileDataConnectivityManager(app);
		shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.CONNECTIVITY_SERVICE, phone);
		shadowOf(phone).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		return phone;
	}
}
