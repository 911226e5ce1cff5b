package com.lorvivik.mwzs.utils

import android.app.Activity

/**
 * The way out of the splash and splash-ad screens: to the main screen.
 */
object ActivityNavigator {

    /** Opens the main screen; the caller finishes itself. */
    @JvmStatic
    fun startMain(activity: Activity) = GameNavigator.openMainActivity(activity)

    /** Opens the main screen and closes the splash screen [activity]. */
    @JvmStatic
    fun leaveSplash(activity: Activity) {
        GameNavigator.openMainActivity(activity)
        activity.finish()
    }

    /** Moves on to the main screen without finishing [activity]. */
    @JvmStatic
    fun navigateNext(activity: Activity) = GameNavigator.openMainActivity(activity)
}
