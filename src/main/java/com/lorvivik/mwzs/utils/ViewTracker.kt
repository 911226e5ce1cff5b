package com.lorvivik.mwzs.utils

import android.view.View

/**
 * The feedback of a tap on a praise button.
 */
object ViewTracker {

    @JvmStatic
    fun playLikeAnim(view: View) = AnimUtils.playLikeAnim(view)
}
