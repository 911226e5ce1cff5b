package com.lorvivik.mwzs.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.lorvivik.mwzs.SLApp

/**
 * 设备信息
 *
 */
@SuppressLint("MissingPermission")
object DeviceInfo {
    val manufacturer: String = Build.MANUFACTURER  // 获取当前设备的厂商
    val model: String = Build.MODEL  // 获取手机的型号
    val brand: String = Build.BRAND
    val releaseVersion: String = Build.VERSION.RELEASE
    /** isOppoOrVivo as a function, for the callers that call it so. */
    @JvmName("isOppoOrVivoFun")
    fun isOppoOrVivo(): Boolean = isOppoOrVivo

    val isOppoOrVivo: Boolean
        get() {
                val brand = brand
                return brand.contains("OPPO", true) || isVivo
            }
    val harmonyOsVersion: String
        get() {
            return if (Navigator.isHarmonyOs()) "Harmony${Navigator.harmonyOsv()}" else ""
        }

    val isHarmonyOs3Plus: Boolean
        get() {
            return try {
                Navigator.isHarmonyOs() && Navigator.harmonyOsv().split(".")[0].toIntOrNull() ?: 0 >= 3
            } catch (e: Exception) {
                false
            }
        }
    private val imei: String by lazy {
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            try {
                val tm = SLApp.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // 读取的设备号不使用，始终返回空字符串
                tm.deviceId
            } catch (e: Exception) {
            }
        }
        ""
    }
    val isVivo: Boolean
        get() {
            val brand = DeviceInfo.brand
            return brand.contains("vivo", true)
        }

    private val androidIdLazy by lazy {
        Settings.System.getString(SLApp.context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    val androidId: String
        get() = androidIdLazy

    val androidIdMd5: String
        get() = Md5Util.MD5(DeviceInfo.androidId)

    val deviceId: String
        get() = imei

    /** The object itself, for the callers that reach it as DeviceInfo.instance. */
    val instance: DeviceInfo
        get() = this

    /*
     * Function forms of the values above, for the callers that ask for them so (JavaScript
     * interfaces among them). Their JVM names differ from the properties' getters.
     */
    @JvmName("modelValue")
    fun getModel(): String = model

    @JvmName("manufacturerValue")
    fun getManufacturer(): String = manufacturer

    @JvmName("androidIdValue")
    fun getAndroidId(): String = androidId

    fun isHarmony(): Boolean = Navigator.isHarmonyOs()
}
