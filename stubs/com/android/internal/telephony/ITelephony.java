/*
 * Stand-in for the phone's own hidden telephony interface as it was before
 * Android 2.3 (SDK < 9), in the form that MobileData.setState calls there.
 * Only the two members that the app calls are declared.
 */
package com.android.internal.telephony;

public interface ITelephony {
	/**
	 * Declared without throws RemoteException, unlike methods of an AIDL-generated interface.
	 */
	boolean enableDataConnectivity();

	boolean disableDataConnectivity();
}
