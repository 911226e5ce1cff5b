/*
 * Sizes an ImageView to fit a bitmap loaded by Glide, or to a fixed error box when the load fails.
 * The height depends on orientation: 200dp for bitmaps taller than wide, 140dp otherwise,
 * including square ones. The width follows the bitmap's aspect ratio. dp values are converted with
 * DensityUtils.dp2px, using contexts taken from the fragment and the adapter.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.DensityUtils
import kotlin.math.max

class CoverImageTarget(
    private val view: ImageView,
    private val adapter: GameInfoFragment.GameImageAdapter,
    private val fragment: GameInfoFragment
) : CustomTarget<Bitmap>() {

    /**
     * Nothing is cleared here, so the view keeps the last bitmap or drawable set on it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * A failed load gets a fixed 100dp by 200dp box showing the error shape drawable.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.layoutParams = view.layoutParams.apply {
            width = DensityUtils.dp2px(fragment.activity2, 100f)
            height = DensityUtils.dp2px(fragment.activity2, 200f)
        }
        view.setImageDrawable(ContextCompat.getDrawable(fragment.activity2, R.drawable.shape_game_detail_img_error))
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        view.layoutParams = view.layoutParams.apply {
            // The width works out to height / bitmap height * bitmap width. Example: at 3px per dp
            // a 300x600 bitmap gets a height of 600px and a width of 300px; an 800x400 bitmap gets
            // a height of 420px and a width of 840px.
            val height = DensityUtils.dp2px(adapter.mContext, if (resource.height > resource.width) 200f else 140f)
            // keep the bitmap's aspect ratio, but never narrower than 100dp
            width = max(
                (height * 0.1 / (resource.height * 0.1) * resource.width).toInt(),
                DensityUtils.dp2px(fragment.activity2, 100f)
            )
            this.height = height
        }
        view.setImageBitmap(resource)


    }

}
