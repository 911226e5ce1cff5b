/*
 * Declares the image-loading calls shared by ImageLoader2 and GlideImageLoader, taking any model
 * as Any? and a target ImageView.
 */
package com.lorvivik.mwzs.utils.image.load

import android.widget.ImageView

interface ImageLoaderApi {
    /**
     * crossFade defaults to true and cornerType to ALL; overriding methods inherit these defaults.
     */
    fun load2(imageView: ImageView, url: Any?, placeHolderRes: Int, crossFade: Boolean = true)

    fun loadRounded(
        imageView: ImageView,
        url: Any?,
        radius: Float?,
        placeholderRes: Int,
        crossFade: Boolean = true,
        cornerType: RoundedCornersTransform.CornerType = RoundedCornersTransform.CornerType.ALL
    )

    fun loadWithListener(imageView: ImageView, url: Any?, listener: ImageLoadListener)

    fun loadWithPlaceholder(imageView: ImageView, url: Any?)

    fun loadPlain(imageView: ImageView, url: Any?)
}
