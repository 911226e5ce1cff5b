package com.lorvivik.mwzs.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * What the phone's system is (HarmonyOS, MIUI, OPPO's ROM) and the system settings that stop apps
 * from being installed (HarmonyOS pure mode, MIUI optimization).
 */
object RomUtils {

    /** A system property (android.os.SystemProperties is not public); "" when unset or unreadable. */
    @JvmStatic
    fun systemProperty(key: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        (clazz.getMethod("get", String::class.java).invoke(null, key) as? String).orEmpty()
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun isHuawei(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.BRAND.equals("HUAWEI", true) ||
            Build.BRAND.equals("HONOR", true)

    /** Whether the system is HarmonyOS (its build class names the OS brand "harmony"). */
    @JvmStatic
    fun isHarmonyOs(): Boolean = try {
        val clazz = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(clazz.getMethod("getOsBrand").invoke(clazz)?.toString(), true)
    } catch (e: Throwable) {
        false
    }

    /** The HarmonyOS version, e.g. "3.0.0"; "" on other systems. */
    @JvmStatic
    fun harmonyOsVersion(): String = systemProperty("hw_sc.build.platform.version")

    /** Whether HarmonyOS pure mode is on: it blocks installing apps from outside the app store. */
    @JvmStatic
    fun isPureModeEnabled(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, "pure_mode_state", 0) == 1

    @JvmStatic
    fun isMiui(): Boolean = systemProperty("ro.miui.ui.version.name").isNotEmpty()

    /** MIUI optimization is on unless the system property says "false". */
    @JvmStatic
    fun isMiuiOptimizationOn(): Boolean =
        isMiui() && systemProperty("persist.sys.miui_optimization") != "false"

    @JvmStatic
    fun isOppo(): Boolean =
        Build.MANUFACTURER.equals("OPPO", true) || Build.BRAND.equals("OPPO", true)
}
