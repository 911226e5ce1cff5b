package com.lorvivik.mwzs.utils

import android.view.View

/**
 * The tap feedback of the like counters.
 */
object ViewAnimUtils {

    @JvmStatic
    fun clickScale(view: View) = AnimUtils.playLikeAnim(view)
}
