/*
 * Tints a banner holder's spaceBottom view with a translucent colour taken from a Glide-loaded
 * bitmap. On success, Palette samples at most 8 colours off the main thread, and applyPalette
 * picks the light vibrant swatch, then vibrant, then muted, falling back to color_FFFFE1; on
 * failure that fallback is used directly. Both paths set alpha to 50 of 255.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

class PaletteTarget(
    private val holder: Template24InfiniteAdapter.Template24NewHolder
) : SimpleTarget<Bitmap>() {

    /**
     * Clearing does nothing, so the previous tint stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        holder.spaceBottom.background = ColorDrawable(
            R.color.color_FFFFE1.getColorRes()
        ).apply { alpha = 50 }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Palette.from(resource)
            .maximumColorCount(8)
            .generate { applyPalette(holder, it) }
    }

    private fun applyPalette(
        holder: Template24InfiniteAdapter.Template24NewHolder,
        palette: Palette?) {
        // A null palette leaves the background as it was.
        palette?.let {
            val color = it.lightVibrantSwatch?.rgb
                ?: it.vibrantSwatch?.rgb
                    ?: it.mutedSwatch?.rgb
                        ?: R.color.color_FFFFE1.getColorRes()

            holder.spaceBottom.background = ColorDrawable(color).apply { alpha = 50 }
        }
    }
}
