/*
 * Saves a SharedPreferences edit with apply and falls back to a blocking commit if apply throws. A
 * null editor does nothing.
 */
package com.lorvivik.mwzs.utils

import android.content.SharedPreferences

object SharedPrefsUtils {

    fun applyEditor(editor: SharedPreferences.Editor?) {
        try {
            editor?.apply()
        } catch (t: Throwable) {
            editor?.commit()
        }
    }

}
