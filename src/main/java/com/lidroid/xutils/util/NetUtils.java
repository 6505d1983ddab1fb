/*
 * Static connectivity checks against the Android system services.
 */
package com.lidroid.xutils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity == null) {
			return false;
		} else {
			// There is no active network, for example in airplane mode, so the network counts as
			// unavailable instead of being dereferenced.
			if(connectivity.getActiveNetworkInfo() == null){
				return false;
			}
			return connectivity.getActiveNetworkInfo().isAvailable();
		}
	}

	public static boolean isWiFiActive(Context inContext) {
		WifiManager wifiManager = (WifiManager) inContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// An address of 0 means the adapter has no IP, so Wi-Fi that is switched on but not
		// connected still returns false.
		int ipAddress = (wifiInfo == null ? 0 : wifiInfo.getIpAddress());
		return wifiManager.isWifiEnabled() && ipAddress != 0;
	}
}
