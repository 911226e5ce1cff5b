package com.lorvivik.mwzs.utils

import android.content.Context
import android.os.Build
import com.lorvivik.mwzs.SLApp

/**
 * The system checks made before an install: whether the ROM may block it (HarmonyOS pure mode)
 * and whether this app may install packages at all.
 */
object Navigator {

    @JvmStatic
    fun isHarmonyOs(): Boolean = RomUtils.isHarmonyOs()

    @JvmStatic
    fun harmonyOsv(): String = RomUtils.harmonyOsVersion()

    @JvmStatic
    fun isMiui(): Boolean = RomUtils.isMiui()

    @JvmStatic
    fun isOppoDevice(): Boolean = RomUtils.isOppo()

    /** A ROM that can block installs: HarmonyOS, which has pure mode. */
    @JvmStatic
    fun isInstallRestrictedRom(): Boolean = isHarmonyOs()

    @JvmStatic
    fun isRestrictedRom(): Boolean = isInstallRestrictedRom()

    /** Whether the blocking setting (pure mode) is on. */
    @JvmStatic
    fun isInstallRestrictionEnabled(): Boolean = RomUtils.isPureModeEnabled(SLApp.context)

    @JvmStatic
    fun isRestrictionEnabled(): Boolean = isInstallRestrictionEnabled()

    /** Whether an install started from [context] would be blocked by pure mode. */
    @JvmStatic
    fun isInstallRestricted(context: Context): Boolean = RomUtils.isPureModeEnabled(context)

    @JvmStatic
    fun isDeviceRestricted(context: Context): Boolean = isInstallRestricted(context)

    /** Whether the user has not allowed this app to install packages (Android 8 and later). */
    @JvmStatic
    fun isInstallPermissionDenied(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()
}
