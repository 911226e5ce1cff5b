package com.lorvivik.mwzs.ext

import android.content.Context
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.DensityUtils

/**
 * Defaults to the application context, so it works without an Activity.
 */
fun dp2px(dp: Float, context: Context = SLApp.context): Int {
    return DensityUtils.dp2px(context, dp)
}

fun dp2pxWithoutContext(dp: Float) = DensityUtils.dp2pxWithoutContext(dp)

val screenWidth: Int
    get() = DensityUtils.getScreenWidth()

val screenHeight: Int
    get() = DensityUtils.getScreenHeight()
