package com.lorvivik.mwzs.utils

import android.content.Context
import java.io.File

/**
 * Installed packages, installs and the links of the game lists.
 */
object PackageUtils {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean = AppUtils2.isAppInstalled(context, packageName)

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean = isInstalled(context, packageName)

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean = isInstalled(context, packageName)

    @JvmStatic
    fun installApk(context: Context, file: File) = AppUtils2.installApk(context, file)

    /** Installs a downloaded game (its address and id name the download). */
    @JvmStatic
    fun installGameApk(context: Context, file: File, url: String?, gameId: String?) =
        AppUtils2.installApk(context, file, url, gameId)

    /** MD5 of the installed app's signing certificate ("" when not installed). */
    @JvmStatic
    fun getSignature(context: Context, packageName: String?): String = AppUtils2.getAppSign(context, packageName)

    @JvmStatic
    fun openWeb(context: Context, url: String?) = AppUtils2.openUrl(context, url)

    @JvmStatic
    fun joinQQGroup(context: Context, key: String?) = AppUtils2.joinQQGroup(context, key)
}
