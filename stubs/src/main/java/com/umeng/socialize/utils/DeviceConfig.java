// Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves: it only
// holds the types the app uses; no share or third-party sign-in ever happens through it.
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/** Device ids, read from the platform. */
public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Hardware address of the Wi-Fi interface, or "" where the platform does not tell it. */
    public static String getMac(Context context) throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        if (interfaces == null) {
            return "";
        }
        for (NetworkInterface networkInterface : Collections.list(interfaces)) {
            if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                continue;
            }
            byte[] address = networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                mac.append(String.format("%02x", b));
            }
            return mac.toString();
        }
        return "";
    }
}
