/*
 * Works out a channel string for the running app from its installed APK, falling back to
 * DEFAULT_CHANNEL when no context, entry or usable text is found. findGpExtensionEntry opens the
 * APK as a zip and returns the first entry name containing META-INF/gpextension_. getGpChannel and
 * getChannel both split that name's last path segment on underscores but keep different pieces.
 * getChannel first asks ApkChannelUtils for a channel and parses the entry only when that comes
 * back empty.
 */
package com.lorvivik.mwzs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jetbrains.annotations.Nullable;

public class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "1";

    public static String getGpChannel(@Nullable Context context) {
        if (context == null) return DEFAULT_CHANNEL;
        try {
            String gpExtension = findGpExtensionEntry(context);

            // Keeps the piece after the last underscore: META-INF/gpextension_abc_42 gives
            // gpextension_abc_42 and then 42, while a missing entry lets the default 1 pass
            // through both splits unchanged.
            String entries[] = gpExtension.split("/");
            String data = entries[entries.length - 1];

            String strs[] = data.split("_");
            return strs[strs.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_CHANNEL;
        }
    }

    /**
     * Returns the name of the first META-INF/gpextension_ entry in the APK, or the default channel.
     */
    public static String findGpExtensionEntry(Context context) {
        // Starting at the default means a missing entry, an I/O failure or an early stop all
        // return 1.
        String ret = DEFAULT_CHANNEL;
        ZipFile zipFile = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            String sourceDir = info.sourceDir;
            zipFile = new ZipFile(sourceDir);
            // Entries are checked in zip order, and a substring test is used, so the marker may
            // sit anywhere in the name.
            for (Enumeration entries = zipFile.entries(); entries
                    .hasMoreElements(); ) {

                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Any entry name holding ../ ends the whole scan, even if a matching entry comes
                // later.
                if (entryName.contains("../")) {
                    break;
                }
                if (entryName.contains("META-INF/gpextension_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file on both the normal and the failing path; a
            // failed close is only printed.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    public static String getChannel(@Nullable Context context) {
        if (context == null) return DEFAULT_CHANNEL;

        // readSdkChannel receives the installed APK path, and only a null or empty result leads to
        // the entry parsing below.
        String sdkChannel = ApkChannelUtils.readSdkChannel(context.getApplicationInfo().sourceDir);
        if (!TextUtils.isEmpty(sdkChannel)) {
            return sdkChannel;
        } else {
            LogUtils.info("getSdkChannel", "getChannelStart");
            try {
                String gpExtension = findGpExtensionEntry(context);

                String entries[] = gpExtension.split("/");
                String data = entries[entries.length - 1];
                LogUtils.info("getSdkChannel", "text" + ":" + data);
                String name = DEFAULT_CHANNEL;
                String strs[] = data.split("_");
                LogUtils.info("getSdkChannel", "a.length:" + strs.length);
                // Needs at least three pieces and keeps the second, cut at its first hyphen:
                // gpextension_123-abc_x gives 123, while gpextension_42 has two pieces and yields
                // 1, where getGpChannel would return 42.
                if (strs.length > 2) {
                    name = strs[1];
                    // An empty second piece, as in gpextension__x, also falls back to the default.
                    if (name.length() > 0) {
                        String channelStr[] = name.split("-");
                        name = channelStr[0];
                    } else {
                        name = DEFAULT_CHANNEL;
                    }
                    LogUtils.info("getSdkChannel", name);
                }
                return name;
            } catch (Exception e) {
                e.printStackTrace();
                return DEFAULT_CHANNEL;
            }

        }
    }
}
