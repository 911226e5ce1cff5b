package com.lorvivik.mwzs.utils

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * The bars of the main screen, which follow the page of the selected tab.
 */
object BottomBarHelper {

    /** [dark] pages (every tab but the first) get light bar icons, the first tab dark ones. */
    @JvmStatic
    fun setDarkMode(activity: Activity, dark: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(!dark).navigationBarDarkIcon(!dark).init()
    }
}
