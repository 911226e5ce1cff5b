package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.BuildConfig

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
}
