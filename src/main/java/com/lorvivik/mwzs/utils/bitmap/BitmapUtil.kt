/*
 * Holds three separate bitmap helpers: trimming equal strips off both sides, writing a bitmap to a
 * path as JPEG at quality 90, and drawing a view into a new ARGB_8888 bitmap.
 */
package com.lorvivik.mwzs.utils.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    /** For callers that reach this object through `BitmapUtil.instance`. */
    @JvmStatic
    val instance: BitmapUtil
        get() = this

    fun cropCenter(bm: Bitmap): Bitmap? {
        val width = bm.width
        val height = bm.height
        // For width 1000 this gives (1100 - 1000) / 2 = 50, so columns 50 to 949 are kept at full
        // height.
        val left = (width.toDouble() * 1.1 - width.toDouble()).toInt() / 2
        return Bitmap.createBitmap(bm, left, 0, width - left * 2, height, null, false)
    }

    fun saveAsJpeg(savePath: String, bitmap: Bitmap): File? {
        val file = File(savePath)
        try {
            val bout = BufferedOutputStream(FileOutputStream(file))
            try {
                //指定如何对位图进行压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bout)
                bout.flush()
            } finally {
                bout.close()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    fun captureView(view: View): Bitmap {
        val width = view.width
        val height = view.height
        // A view not yet laid out has zero size, and createBitmap throws for zero width or height.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        view.draw(canvas)

        return bitmap
    }
}
