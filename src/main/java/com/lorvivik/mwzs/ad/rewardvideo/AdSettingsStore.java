/*
 * Keeps ad settings in the private preferences file "ad_setting_sp", opened from the application
 * context on the first getInstance call. Reads go straight to prefs, and each write goes through
 * the one shared editor and is applied at once.
 */
package com.lorvivik.mwzs.ad.rewardvideo;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvivik.mwzs.SLApp;

/**
 * 广告设置数据存储类
 */

public class AdSettingsStore {

    private final static String SP_NAME = "ad_setting_sp";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built store to other
     * threads.
     */
    private volatile static AdSettingsStore instance = null;

    private AdSettingsStore() {
        prefs = SLApp.Companion.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AdSettingsStore getInstance() {
        if (null == instance) {
            synchronized (AdSettingsStore.class) {
                if (null == instance) {
                    instance = new AdSettingsStore();
                }
            }
        }
        return instance;
    }



    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);

    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }


    public boolean clear() {
        // Removes every key in this file, and the result is true whatever happens to the write.
        editor.clear();
        editor.apply();
        return true;
    }
}
