package com.lorvivik.mwzs.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.ApplicationInfo

/**
 * The installed games of the "my games" screens: listing, starting, uninstalling and their
 * signatures.
 */
object AppLauncher {

    @JvmStatic
    fun launchApp(context: Context, packageName: String?) = AppUtils2.launchApp(context, packageName)

    @JvmStatic
    fun uninstallApp(context: Context, packageName: String?) = AppUtils2.uninstallApp(context, packageName)

    /** The apps the user installed (no system apps, not this app). */
    @JvmStatic
    fun getInstalledApps(context: Context): List<PackageInfo> =
        context.packageManager.getInstalledPackages(0).filter {
            it.applicationInfo != null &&
                it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 &&
                it.packageName != context.packageName
        }

    /** MD5 of the installed app's signing certificate ("" when not installed). */
    @JvmStatic
    fun getAppSignature(context: Context, packageName: String?): String = AppUtils2.getAppSign(context, packageName)
}
