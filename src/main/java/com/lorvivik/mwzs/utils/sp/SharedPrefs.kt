/*
 * Typed get and put over one private preferences file, choosing the getter or putter from the
 * runtime type of the value given.
 */
package com.lorvivik.mwzs.utils.sp

import android.content.Context
import android.content.SharedPreferences
import com.lorvivik.mwzs.SLApp

object SharedPrefs {
    /**
     * Opened on first use, so SLApp.context must be ready before the first get or put.
     */
    private val preferences: SharedPreferences by lazy {
        SLApp.context.getSharedPreferences("mowan", Context.MODE_PRIVATE)
    }

    fun <T> get(name: String, defaultValue: T): T {
        // For example get("k", 0) reads an Int; a null default or any other type throws
        // IllegalArgumentException.
        return when (defaultValue) {
            is Long -> preferences.getLong(name, defaultValue)
            is String -> preferences.getString(name, defaultValue) ?: ""
            is Int -> preferences.getInt(name, defaultValue)
            is Boolean -> preferences.getBoolean(name, defaultValue)
            is Float -> preferences.getFloat(name, defaultValue)
            else -> throw IllegalArgumentException()
        } as T
    }

    fun <T> put(name: String, value: T) {
        val editor = preferences.edit()
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
        if (editor != null) {
            try {
                // apply writes in the background; if it throws, commit writes synchronously
                // instead.
                editor.apply()
            } catch (ignored: Throwable) {
                editor?.commit()
            }
        }
    }
}
