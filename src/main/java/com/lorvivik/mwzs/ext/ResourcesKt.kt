package com.lorvivik.mwzs.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.SLApp
import java.text.DecimalFormat

fun Int.getStringRes(): String = SLApp.context.getString(this)

fun Int.getColorRes() = ContextCompat.getColor(SLApp.context, this)

/** The colour of the resource [id] (the same as id.getColorRes()). */
@JvmName("getColorResOf")
fun getColorRes(id: Int): Int = id.getColorRes()

/** The text of the string resource [id] (the same as id.getStringRes()). */
@JvmName("getStringResOf")
fun getStringRes(id: Int): String = id.getStringRes()

fun Int.getDrawableRes(context: Context = SLApp.context): Drawable? = ContextCompat.getDrawable(context, this)

/** The drawable of the resource [id] (the same as id.getDrawableRes(context)). */
@JvmName("getDrawableResOf")
fun getDrawableRes(id: Int, context: Context = SLApp.context): Drawable? = id.getDrawableRes(context)

fun formatPercent(count: Int, total: Int) :String{
    // Guards the division; a zero total always reads 0%.
    if (total == 0) {
        return "0%"
    }
    // At most one decimal, e.g. 1 of 3 gives 33.3%, 1 of 2 gives 50%.
    return DecimalFormat().apply {
        maximumFractionDigits = 1
    }.format(count * 100.0 / total) + "%"
}
