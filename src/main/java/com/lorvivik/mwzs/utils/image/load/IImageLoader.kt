/*
 * Declares the ways an image source of any type, or null, is put into an ImageView: plain, without
 * animation, with rounded corners, with a placeholder or with a listener.
 */
package com.lorvivik.mwzs.utils.image.load

import android.widget.ImageView

interface IImageLoader {

    fun notAnimLoad(imageView: ImageView, imageUrl: Any?)

    fun load(imageView: ImageView, imageUrl: Any?)

    fun load(imageView: ImageView, imageUrl: Any?,roundCorner:Float)

    fun load(imageView: ImageView, imageUrl: Any?, placeHolderRes: Int)

    fun load(imageView: ImageView, imageUrl: Any?, listener: ImageLoadListener)

}
