package com.lorvivik.mwzs.utils

/**
 * The app's saved settings and the system facts that the install screens check.
 */
object AppInfo {

    /** The app's saved settings (utils.sp.AppSettings). */
    @JvmField
    val AppSettings = com.lorvivik.mwzs.utils.sp.AppSettings

    /** Whether MIUI optimization is on (it blocks split-APK installs by other installers). */
    @JvmStatic
    fun isMiuiOptimizationOn(): Boolean = RomUtils.isMiuiOptimizationOn()
}
