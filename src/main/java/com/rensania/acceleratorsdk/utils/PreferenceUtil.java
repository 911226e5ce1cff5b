/*
 * Reads and writes typed values in the app's default SharedPreferences. The store is looked up
 * from the given Context on every call and is not cached. Each getter supplies its own fallback
 * when the key is absent. Each save opens an editor, puts one value and commits synchronously, so
 * the write has finished before the method returns.
 */
package com.rensania.acceleratorsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PreferenceUtil {
	
	/**
	 * A missing key yields false. The overload further down lets the caller choose the default.
	 */
	public static Boolean getBoolean(Context context, String key){
		return getSharePre(context).getBoolean(key, false);
	}
	
	public static float getFloat(Context context, String key,float defValue){
		return getSharePre(context).getFloat(key, defValue);
	}
	
	public static int getInt(Context context, String key, int defValue){
		return getSharePre(context).getInt(key, defValue);
	}
	
	public static long getLong(Context context, String key,long defValue){
		return getSharePre(context).getLong(key, defValue);
	}
	
	private static SharedPreferences getSharePre(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
	
	public static String getString(Context context, String key){
		// A missing key gives the empty string, so callers cannot tell an absent key from a stored
		// "".
		return getSharePre(context).getString(key, "");
	}
	
    public static Set<String> getStringSet(Context context, String key){
        // Returns null, not an empty set, when the key is absent.
        return getSharePre(context).getStringSet(key, null);
    }

	public static void save(Context context, String key, boolean value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
		editor.putBoolean(key, value);
		// commit() writes synchronously. Its boolean result is discarded here, unlike in the Set
		// overload, which returns it.
		editor.commit();
	}

	public static Boolean getBoolean(Context context, String key,boolean defValue){
		return getSharePre(context).getBoolean(key, defValue);
	}

	public static void save(Context context, String key, Float value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
		// The Float is unboxed here, so a null value throws NullPointerException.
		editor.putFloat(key, value);
		editor.commit();
	}

	public static void save(Context context, String key, long value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void save(Context context, String key, int value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void save(Context context, String key, String value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
        editor.putString(key, value);
        editor.commit();
	}
	
	public static boolean save(Context context, String key, Set<String> value){
		SharedPreferences.Editor editor = getSharePre(context).edit();
        editor.putStringSet(key, value);
        // True only when the commit succeeded.
        return editor.commit();
	}

}
