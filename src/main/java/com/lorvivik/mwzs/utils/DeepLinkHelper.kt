package com.lorvivik.mwzs.utils

import android.content.Context
import com.microquation.linkedme.android.LinkedME

/**
 * Deep links into the app (LinkedME).
 */
object DeepLinkHelper {

    /** Deep links are handled as soon as the app opens while [enabled]; otherwise not at all. */
    @JvmStatic
    fun init(context: Context, enabled: Boolean) {
        LogUtils.d("DeepLinkHelper", "deep links ${if (enabled) "on" else "off"} for ${context.packageName}")
        LinkedME.getInstance().setImmediate(enabled)
    }
}
