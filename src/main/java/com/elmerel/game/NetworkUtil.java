/*
 * Classifies the active network for the launcher and answers simple connection checks. Every
 * public method gets the active NetworkInfo from getNetworkInfo. A missing ConnectivityManager and
 * no active network both read as offline.
 */
package com.elmerel.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The active network as AndroidNetworkState values. Reads NetworkInfo only, which needs
 * ACCESS_NETWORK_STATE and no phone permission.
 */
public class NetworkUtil {

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager is reported the same way as no active network.
		if (manager == null) {
			return null;
		}
		return manager.getActiveNetworkInfo();
	}

	/**
	 * WIFI, MOBILE_NETWORK, ONLINE for any other connected network, else NOT_ONLINE.
	 */
	public static int getConnectivityStatus(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return AndroidNetworkState.NOT_ONLINE.getValue();
		}
		// A connected network that is neither Wi-Fi nor mobile, such as Ethernet, falls through to
		// ONLINE.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return AndroidNetworkState.WIFI.getValue();
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return AndroidNetworkState.MOBILE_NETWORK.getValue();
		}
		return AndroidNetworkState.ONLINE.getValue();
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * Also true while a connection is still being set up, unlike isOnline.
	 */
	public static boolean isConnecting(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * Connected, and not on a 2G mobile network.
	 */
	public static boolean isConnectedFast(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
	}

	/**
	 * Every non-mobile type counts as fast. Among mobile subtypes only the five listed are slow,
	 * so NETWORK_TYPE_LTE or an unknown subtype returns true.
	 */
	private static boolean isConnectionFast(int type, int subType) {
		if (type != ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		switch (subType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		default:
			return true;
		}
	}
}
