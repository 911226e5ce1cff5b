/*
 * Receives a loaded cover bitmap as a Glide target, builds a colour palette from it in the
 * background and tints the given layout's normal background with a half-transparent swatch colour.
 * Clearing the load does nothing, so the last tint stays in place.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ruffian.library.widget.RConstraintLayout
import com.lorvivik.mwzs.ext.getColorRes

class CoverColorTarget internal constructor(
    private val layout: RConstraintLayout,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The palette is built by an asynchronous listener, so the tint is applied a little after
        // the bitmap arrives.
        Palette.from(resource).maximumColorCount(10)
            .generate { applyPaletteColor(layout, it) }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    //根据图片主色改变布局颜色（半透明）
    private fun applyPaletteColor(view: RConstraintLayout, palette: Palette?) {
        if (palette != null) {
            // Tries light vibrant first, then vibrant, then muted; an image with none of these
            // gets the fixed fallback colour.
            var color = palette.lightVibrantSwatch?.rgb
                ?: palette.vibrantSwatch?.rgb
                ?: palette.mutedSwatch?.rgb
                ?: Color.parseColor("#BBF7F6")

            // Alpha 128 of 255 makes it about half transparent, e.g. 0xFF336699 becomes
            // 0x80336699.
            color = ColorUtils.setAlphaComponent(color, 128)
            view.helper.setBackgroundColorNormal(color)
        }
    }
}
