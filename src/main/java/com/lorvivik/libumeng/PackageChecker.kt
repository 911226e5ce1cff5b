/*
 * Checks whether one of two fixed package names appears among the installed packages that the
 * PackageManager reports. It scans the whole list again on every call.
 */
package com.lorvivik.libumeng

import android.content.Context

object PackageChecker {

    fun hasWeChat(context: Context): Boolean {
        // The list holds only packages visible to this app, so on newer Android versions the
        // result can be false for an installed app that this app may not see.
        val packages = context.packageManager.getInstalledPackages(0)
        var result = false
        for (i in packages.indices) {
            if ("com.tencent.mm" == packages[i].packageName) {
                result = true
                break
            }
        }
        return result
    }

    fun hasQq(context: Context): Boolean {
        val packages = context.packageManager.getInstalledPackages(0)
        var result = false
        for (i in packages.indices) {
            if ("com.tencent.mobileqq" == packages[i].packageName) {
                result = true
                break
            }
        }
        return result
    }

}
