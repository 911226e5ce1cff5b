package com.lorvivik.mwzs.utils.miui

import com.lorvivik.mwzs.utils.RomUtils

/**
 * MIUI optimization: while it is on, MIUI refuses split-APK installs from other installers.
 */
object MiuiOptimizeUtils {

    @JvmStatic
    fun isOptimizeOpen(): Boolean = RomUtils.isMiuiOptimizationOn()
}
