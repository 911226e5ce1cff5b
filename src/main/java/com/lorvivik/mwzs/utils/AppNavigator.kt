package com.lorvivik.mwzs.utils

import android.app.Activity

/**
 * The splash ads' way to the main screen.
 */
object AppNavigator {

    /** Opens the main screen; the caller finishes itself. */
    @JvmStatic
    fun toMain(activity: Activity) = GameNavigator.openMainActivity(activity)
}
