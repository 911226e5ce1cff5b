/*
 * Singleton facade over AdSettingsStore: each get, put and clear call forwards to the store's one
 * instance, so all callers share the same ad settings file. It also carries two helpers that use
 * no stored data: an index lookup over a TreeMap's sorted keys and a runtime permission check.
 */
package com.lorvivik.mwzs.ad.rewardvideo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.TreeMap;

public class AdSettings {

    private AdSettings() {
    }

    public static final AdSettings getInstance() {
        // The holder class loads only on this first call, so the instance is built lazily and just
        // once, with class initialization keeping two threads from both creating it.
        return InstanceHolder.INSTANCE;
    }

    public boolean clearAll() {
        return AdSettingsStore.getInstance().clear();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return AdSettingsStore.getInstance().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        AdSettingsStore.getInstance().putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return AdSettingsStore.getInstance().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        AdSettingsStore.getInstance().putInt(key, value);
    }

    /**
     * Walks the keys in ascending order while position counts down. For keys {3, 7, 9}, position 1
     * returns 7 and position 5 returns the last key, 9. A negative position or a null map returns
     * null.
     */
    public Integer getKeyAt(TreeMap<Integer, String> map, int position) {
        Integer key = null;

        if (map != null) {
            for (Integer k : map.keySet()) {
                if (position < 0) {
                    break;
                }
                key = k;
                position--;
            }
        }

        return key;
    }

    public void putString(String key, String value) {
        AdSettingsStore.getInstance().putString(key, value);
    }

    public String getString(String key) {
        // A missing key comes back as the empty string.
        return AdSettingsStore.getInstance().getString(key, "");
    }


    /**
     * 通过反射检查是否已授予指定权限，API 23 以下始终返回 true
     */
    public boolean hasPermission(Context context, String permission) {
        boolean result = true;

        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Method checkSelfPermission = Context.class.getMethod("checkSelfPermission", new Class[]{String.class});
                // A failure in the lookup or the invoke lands in the catch and leaves result true,
                // so an error reads as granted.
                int state = (int) checkSelfPermission.invoke(context, new Object[]{permission});
                if (state != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static class InstanceHolder {
        private final static AdSettings INSTANCE = new AdSettings();

        private InstanceHolder() {
        }
    }
}
