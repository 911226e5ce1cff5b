package com.lorvivik.mwzs.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Auto-install works through an accessibility service that the user turns on in the system
 * settings.
 */
object AccessibilityUtils {

    /** Opens the system's accessibility settings, where the user turns the service on. */
    @JvmStatic
    fun openAccessibilitySettings(context: Context) {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("AccessibilityUtils", "no accessibility settings: ${e.message}")
        }
    }
}
