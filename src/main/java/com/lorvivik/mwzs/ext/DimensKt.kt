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

/** This many dp in px, with the system display density (no Context needed). */
val Float.dp2pxWithoutContext: Int
    get() = DensityUtils.dp2pxWithoutContext(this)

/** The same as the property, for the callers that call it. */
@JvmName("floatDp2pxWithoutContext")
fun Float.dp2pxWithoutContext(): Int = DensityUtils.dp2pxWithoutContext(this)

val screenWidth: Int
    get() = DensityUtils.getScreenWidth()

val screenHeight: Int
    get() = DensityUtils.getScreenHeight()
