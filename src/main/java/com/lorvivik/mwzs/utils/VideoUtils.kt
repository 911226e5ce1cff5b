package com.lorvivik.mwzs.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvivik.mwzs.R

/**
 * Covers of videos that come without a picture.
 */
object VideoUtils {

    /** Shows the first frame of the video at [url] in [imageView]. */
    @JvmStatic
    fun loadCover(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.frameOf(0).placeholder(R.color.image_placeholder))
            .into(imageView)
    }
}
