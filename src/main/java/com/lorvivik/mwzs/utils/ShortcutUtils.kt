package com.lorvivik.mwzs.utils

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build

/**
 * The home-screen shortcuts of H5 games (pinned with the game's name as id).
 */
object ShortcutUtils {

    /** Whether a shortcut with the id [shortcutId] is pinned (launchers of Android 7.1 and later). */
    @JvmStatic
    fun isShortcutCreated(context: Context, shortcutId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == shortcutId }
    }
}
