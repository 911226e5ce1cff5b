/*
 * Saves an editor's pending changes with apply(), uses a synchronous commit() if apply throws, and
 * does nothing for a null editor.
 */
package com.lorvivik.mwzs.utils

import android.content.SharedPreferences

object PreferenceUtils {

    fun applyOrCommit(paramEditor: SharedPreferences.Editor?) {
        if (paramEditor != null) {
            try {
                paramEditor.apply()
            } catch (localThrowable: Throwable) {
                paramEditor.commit()
            }
        }
    }
}
