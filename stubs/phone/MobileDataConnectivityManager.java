/*
 * Device stand-in: the connectivity service of a phone that still has the
 * mobile data switch (getMobileDataEnabled and setMobileDataEnabled declared on
 * its own class), which Android 15, the host's version here, no longer has.
 * The switch is a plain boolean. The start and the tests register it as the
 * connectivity service; nothing in src/main refers to it.
 */
package phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;

import java.lang.reflect.Field;

public class MobileDataConnectivityManager extends ConnectivityManager {

	private boolean mobileDataEnabled;

	public MobileDataConnectivityManager(Context context) throws ReflectiveOperationException {
		super(context, service(context));
	}

	private static IConnectivityManager service(Context context) throws ReflectiveOperationException {
		final Field field = ConnectivityManager.class.getDeclaredField("mService");
		field.setAccessible(true);
		return (IConnectivityManager)field.get(context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	public boolean getMobileDataEnabled() {
		return mobileDataEnabled;
	}

	/**
	 * Sets the flag with no permission check, unlike the platform method, which enforces
	 * CHANGE_NETWORK_STATE.
	 */
	public void setMobileDataEnabled(boolean enabled) {
		mobileDataEnabled = enabled;
	}
}
