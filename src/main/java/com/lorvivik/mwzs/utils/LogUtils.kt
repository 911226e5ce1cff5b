package com.lorvivik.mwzs.utils

import android.util.Log
import com.lorvivik.mwzs.BuildConfig

/**
 * Logging helpers gated on BuildConfig.Log_Switch. Each call checks the flag first, so with it off
 * none of them does anything. e, d, i and w forward to android.util.Log at the matching level, and
 * log, logI and logWarning only delegate to d, i and w.
 */
object LogUtils {
    @JvmStatic
    fun debug(tag: String, message: String?) {
        if (BuildConfig.Log_Switch) {
            message.toString()
        }
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        if (BuildConfig.Log_Switch) {
            message.toString()
        }
    }

    @JvmStatic
    fun warning(tag: String, message: String?) {
        if (BuildConfig.Log_Switch) {
            message.toString()
        }
    }

    fun logLong(tag: String?, content: String) {
        if (BuildConfig.Log_Switch) {
            val segmentSize = 2000L
            val length = content.length.toLong()
            if (length > segmentSize) {
                var msg = content
                // 每次截取前2000个字符并从剩余内容中移除
                while (msg.length > 2000) {
                    val subMsg = msg.substring(0, 2000)
                    msg = msg.replace(subMsg, "", false)
                }
            }
        }
    }

    /*
     * The calls below print through android.util.Log when BuildConfig.Log_Switch is set. A null
     * message is sent as an empty string, because Log rejects null messages.
     */

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (BuildConfig.Log_Switch) Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (BuildConfig.Log_Switch) Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (BuildConfig.Log_Switch) Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        if (BuildConfig.Log_Switch) Log.w(tag, msg ?: "")
    }

    /**
     * This alias logs at debug level through d, so it follows the same switch and the same null
     * handling.
     */
    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun logI(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun logWarning(tag: String?, msg: String?) = w(tag, msg)
}
