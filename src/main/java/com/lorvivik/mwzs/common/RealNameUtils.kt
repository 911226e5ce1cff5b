package com.lorvivik.mwzs.common

/**
 * The real-name rule of downloads (anti-addiction).
 */
object RealNameUtils {

    /**
     * true when a game that needs a real-name account may not be downloaded now: the user was
     * shown why (and led to the login or the real-name form).
     */
    @JvmStatic
    fun checkRealName(isNeedRealName: Boolean): Boolean =
        isNeedRealName && AntiAddictionManager.checkAntiAddicted(showDialog = true)
}
