package com.lorvivik.mwzs.utils.install

import com.lorvivik.mwzs.utils.sp.SharedPrefs

/**
 * Settings of the installer screens.
 */
object InstallSettings {

    private const val KEY_INSTALL_TIP = "install_tip_enabled"

    /** Whether the install tip is shown before a root install; on until the user turns it off. */
    @JvmStatic
    fun isTipEnabled(): Boolean = SharedPrefs.get(KEY_INSTALL_TIP, true)
}
