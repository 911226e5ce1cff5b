package com.lorvivik.mwzs.utils.image.load

import android.widget.ImageView

/**
 * 图片加载入口，委托给实际的图片加载器
 */
class ImageLoader private constructor() : IImageLoader {

    companion object {
        /**
         * Created on first use; every call below goes through this one GlideImageLoader.
         */
        private val imageLoader: IImageLoader by lazy {
            GlideImageLoader()
        }

        /**
         * Kotlin's lazy is synchronized by default, so all threads share one instance. The
         * constructor is private, so callers must go through here.
         */
        val instance: ImageLoader by lazy {
            SingletonHolder.INSTANCE
        }
    }

    private object SingletonHolder {
        val INSTANCE = ImageLoader()
    }

    override fun notAnimLoad(imageView: ImageView, imageUrl: Any?) {
        ImageLoader.imageLoader.notAnimLoad(imageView,imageUrl)
    }
    override fun load(imageView: ImageView, imageUrl: Any?,roundCorner: Float) {
        ImageLoader.imageLoader.load(imageView,imageUrl,roundCorner)
    }


    override fun load(imageView: ImageView, imageUrl: Any?, listener: ImageLoadListener) {
        ImageLoader.imageLoader.load(imageView, imageUrl, listener)
    }

    override fun load(imageView: ImageView, imageUrl: Any?) {
        ImageLoader.imageLoader.load(imageView, imageUrl)
    }

    override fun load(imageView: ImageView, imageUrl: Any?, placeHolderRes: Int) {
        ImageLoader.imageLoader.load(imageView, imageUrl, placeHolderRes)
    }


}
