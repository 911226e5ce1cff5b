/*
 * Builds a title with a styled subtitle span and applies it to a TextView; setEllipsizedText then
 * runs after layout and may reduce the text to the title alone.
 */
package com.lorvivik.mwzs.ext

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.span.RoundBackgroundSpan
import com.lorvivik.mwzs.utils.SpanUtils

fun buildTitleSpan(title: String?, subtitle: String?, size: Float = 11f,
                   color: Int = getColorRes(R.color.color_EB6D31),
                   bg: Int = getColorRes(R.color.transparent)): SpannableStringBuilder {
    return if (subtitle.isNullOrEmpty()) {
        // With no subtitle only the title is shown; a null title becomes the text "null" through
        // toString().
        SpanUtils.with(title.toString()).create()
    } else {
        // Non-breaking spaces pad the subtitle so its rounded background has side margins.
        return SpanUtils.with("$title\u00A0")
            .append("\u00A0$subtitle\u00A0")
            .setCustomSpan(RoundBackgroundSpan(color, dp2pxWithoutContext(2f).toFloat(), size, bg))
            .create()
    }
}

fun TextView.setStyledTitle(
    title: String?,
    subtitle: String?,
    size: Float = 12f,
    color: Int = getColorRes(R.color.color_EB6D31)
): TextView {
    text = buildTitleSpan(title, subtitle, size, color)
    // The spanned text must be set first, because the posted check measures that laid-out text.
    setEllipsizedText(title, subtitle, this)
    return this
}
