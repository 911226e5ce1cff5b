package com.lorvivik.mwzs.utils

import android.content.Context

/**
 * Targets of the banners that leave the app: web pages and QQ groups.
 */
object LinkOpener {

    @JvmStatic
    fun openUrl(context: Context, url: String?) = AppUtils2.openUrl(context, url)

    @JvmStatic
    fun joinQQGroup(context: Context, key: String?) = AppUtils2.joinQQGroup(context, key)
}
