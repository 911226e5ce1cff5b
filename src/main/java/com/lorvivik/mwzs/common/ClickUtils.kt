package com.lorvivik.mwzs.common

import android.os.SystemClock
import com.lorvivik.mwzs.entity.InitConfigEntity

/**
 * Guards of the download buttons: taps in quick succession, and the anti-addiction settings.
 */
object ClickUtils {

    private const val FAST_CLICK_MS = 500L
    private var lastClickTime = 0L

    /** Whether this tap follows the last one within half a second (then it is ignored). */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < FAST_CLICK_MS
        if (!fast) lastClickTime = now
        return fast
    }

    /** The anti-addiction settings of the server's config; null before it arrives. */
    @JvmStatic
    fun addiction(): InitConfigEntity.Addiction? = AntiAddictionManager.addictionConfig
}
