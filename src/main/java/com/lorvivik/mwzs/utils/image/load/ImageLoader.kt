/*
 * Forwards each IImageLoader call to one lazily created GlideImageLoader, held in a companion
 * field shared by all callers, so ImageLoader itself keeps no state. Only one ImageLoader is
 * built, inside a holder object, and callers reach it through instance or getInstance. The
 * companion also hands out Glide request managers bound to a context, activity, fragment or view,
 * for callers that build Glide requests directly.
 */
package com.lorvivik.mwzs.utils.image.load

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lorvivik.mwzs.R

/**
 * 图片加载入口，委托给实际的图片加载器
 */
class ImageLoader private constructor() : IImageLoader {

    companion object {
        /**
         * Created on first use and then shared by every ImageLoader call; the default mode of lazy
         * makes that creation thread-safe.
         */
        private val imageLoader: ImageLoaderApi by lazy {
            GlideImageLoader()
        }

        /**
         * Renames the getter to instance() so that on the JVM it does not clash with the
         * getInstance() function below.
         */
        @get:JvmName("instance")
        val instance: ImageLoader by lazy {
            SingletonHolder.INSTANCE
        }

        @JvmStatic
        fun getInstance(): ImageLoader = instance

        /**
         * Glide's request manager for the given host: requests follow the lifecycle of the
         * activity or fragment behind it (the application's for any other context).
         */
        @JvmStatic
        fun with(context: Context): RequestManager = Glide.with(context)

        @JvmStatic
        fun with(activity: Activity): RequestManager = Glide.with(activity)

        @JvmStatic
        fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

        @JvmStatic
        fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

        @JvmStatic
        fun with(view: View): RequestManager = Glide.with(view)

        /**
         * Alias of with(context); both load overloads return a RequestManager, not a finished
         * image request.
         */
        @JvmStatic
        fun load(context: Context): RequestManager = with(context)

        @JvmStatic
        fun load(view: View): RequestManager = with(view)
    }

    private object SingletonHolder {
        val INSTANCE = ImageLoader()
    }

    override fun notAnimLoad(imageView: ImageView, imageUrl: Any?) {
        ImageLoader.imageLoader.load2(imageView, imageUrl, R.color.image_placeholder, false)
    }
    override fun load(imageView: ImageView, imageUrl: Any?,roundCorner: Float) {
        ImageLoader.imageLoader.loadRounded(imageView, imageUrl, roundCorner, R.color.image_placeholder)
    }


    override fun load(imageView: ImageView, imageUrl: Any?, listener: ImageLoadListener) {
        ImageLoader.imageLoader.loadWithListener(imageView, imageUrl, listener)
    }

    override fun load(imageView: ImageView, imageUrl: Any?) {
        ImageLoader.imageLoader.loadWithPlaceholder(imageView, imageUrl)
    }

    override fun load(imageView: ImageView, imageUrl: Any?, placeHolderRes: Int) {
        ImageLoader.imageLoader.load2(imageView, imageUrl, placeHolderRes)
    }


}
