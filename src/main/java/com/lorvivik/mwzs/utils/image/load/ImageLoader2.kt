/*
 * Exposes one shared ImageLoaderApi that forwards every call to a GlideImageLoader created only on
 * first use. Kotlin's lazy defaults to synchronized mode, so concurrent first calls still create
 * only one delegate.
 */
package com.lorvivik.mwzs.utils.image.load

import android.widget.ImageView

class ImageLoader2 private constructor() : ImageLoaderApi {
    companion object {
        private val implLazy = lazy {
            GlideImageLoader()
        }

        private val impl: ImageLoaderApi
            get() = implLazy.value

        /**
         * The holder object is initialized on first access and creates the single ImageLoader2
         * through its private constructor; this lazy only defers reading it.
         */
        private val instanceLazy = lazy {
            SingletonHolder.imageLoader
        }

        val instance: ImageLoader2
            get() = instanceLazy.value
    }

    /**
     * Every override passes its arguments on unchanged, so the context check and request building
     * happen in GlideImageLoader.
     */
    override fun load2(imageView: ImageView, o: Any?, placeHolderRes: Int, crossFade: Boolean) {
        impl.load2(imageView, o, placeHolderRes, crossFade)
    }

    override fun loadRounded(
        imageView: ImageView,
        o: Any?,
        radius: Float?,
        placeHolderRes: Int,
        crossFade: Boolean,
        cornerType: RoundedCornersTransform.CornerType
    ) {
        impl.loadRounded(imageView, o, radius, placeHolderRes, crossFade, cornerType)
    }

    override fun loadWithListener(imageView: ImageView, o: Any?, listener: ImageLoadListener) {
        impl.loadWithListener(imageView, o, listener)
    }

    override fun loadWithPlaceholder(imageView: ImageView, o: Any?) {
        impl.loadWithPlaceholder(imageView, o)
    }

    override fun loadPlain(imageView: ImageView, o: Any?) {
        impl.loadPlain(imageView, o)
    }

    private object SingletonHolder {
        val imageLoader = ImageLoader2()
    }
}
