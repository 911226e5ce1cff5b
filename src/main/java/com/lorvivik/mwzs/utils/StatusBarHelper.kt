package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar of a screen (ImmersionBar does the work): light mode (dark icons for a light
 * background), full screen, and the see-through bar over the screen's content.
 */
object StatusBarHelper {

    /** Dark status bar icons when [light] is true (for a light page), light icons otherwise. */
    @JvmStatic
    fun setLightMode(context: Context?, light: Boolean) {
        val activity = context as? Activity ?: return
        ImmersionBar.with(activity).statusBarDarkFont(light).init()
    }

    @JvmStatic
    fun setLightStatusBar(context: Context?, light: Boolean) = setLightMode(context, light)

    @JvmStatic
    fun setStatusBarLightMode(context: Context?, light: Boolean) = setLightMode(context, light)

    @JvmStatic
    fun setStatusBarDarkFont(context: Context?, darkFont: Boolean) = setLightMode(context, darkFont)

    /** Hides the status bar while [fullScreen] is true. */
    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        }
    }

    /** Lays the screen's content under a see-through status bar while [enabled] is true. */
    @JvmStatic
    fun setStatusBarEnabled(activity: Activity, enabled: Boolean) {
        if (enabled) {
            ImmersionBar.with(activity).transparentStatusBar().init()
        }
    }
}
