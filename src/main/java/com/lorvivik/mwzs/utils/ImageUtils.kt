package com.lorvivik.mwzs.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

/**
 * Bitmap helpers of the list covers.
 */
object ImageUtils {

    /** A copy of [source] with its corners rounded by [radiusDp] dp. */
    @JvmStatic
    fun roundCorners(source: Bitmap, radiusDp: Int): Bitmap {
        val radius = DensityUtils.dp2px(radiusDp.toFloat()).toFloat()
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        return output
    }
}
