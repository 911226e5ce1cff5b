package com.lorvivik.mwzs.utils

import android.content.Context
import android.content.res.Resources
import com.lorvivik.mwzs.SLApp

/**
 * Converts between dp, sp and pixels with the display density, and gives the screen size.
 * The forms without a Context use the application's resources.
 */
object DensityUtils {

    private fun appContext(): Context = SLApp.context

    /** dp to pixels, rounded to the nearest pixel (negative values round away from zero too). */
    private fun toPx(density: Float, dp: Float): Int =
        (dp * density + if (dp >= 0) 0.5f else -0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = toPx(context.resources.displayMetrics.density, dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dp2px(appContext(), dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(appContext(), dp)

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(appContext(), dp)

    /** Uses the system's display metrics, so it works before the application is attached. */
    @JvmStatic
    fun dp2pxWithoutContext(dp: Float): Int = toPx(Resources.getSystem().displayMetrics.density, dp)

    /** Pixels to dp. */
    @JvmStatic
    fun px2dp(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A text size in pixels (e.g. from Resources.getDimension) to the sp value that
     * TextView.setTextSize expects.
     */
    @JvmStatic
    fun sp(context: Context, px: Float): Float = px / context.resources.displayMetrics.scaledDensity

    @JvmStatic
    fun getDensity(): Float = appContext().resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(): Int = getScreenWidth(appContext())

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenHeight(): Int = getScreenHeight(appContext())

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()
}
