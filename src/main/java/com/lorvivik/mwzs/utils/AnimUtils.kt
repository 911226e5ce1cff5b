package com.lorvivik.mwzs.utils

import android.view.View

/**
 * The small feedback animations of the like and follow buttons.
 */
object AnimUtils {

    /** The like pop: the view grows by a fifth and settles back (about 300 ms). */
    @JvmStatic
    fun playLikeAnim(view: View) {
        view.animate().cancel()
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }

    /** A short left-right shake of the view (about 300 ms). */
    @JvmStatic
    fun shakeView(view: View) {
        view.animate().cancel()
        view.animate().rotation(-12f).setDuration(75).withEndAction {
            view.animate().rotation(12f).setDuration(150).withEndAction {
                view.animate().rotation(0f).setDuration(75).start()
            }.start()
        }.start()
    }
}
