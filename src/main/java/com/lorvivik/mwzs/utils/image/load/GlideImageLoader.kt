/*
 * Loads images into an ImageView through a Glide request chain, with plain, placeholder,
 * rounded-corner and listener-reporting variants of the same pipeline. Every public method first
 * checks the view's context and returns without starting any request if that check fails.
 * Otherwise it builds a request from ImageLoader.with(imageView), loads the given model, adds its
 * options and ends with into(imageView). The class keeps no state, so one instance can serve every
 * call.
 */
package com.lorvivik.mwzs.utils.image.load

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.lorvivik.mwzs.R

class GlideImageLoader : ImageLoaderApi {
    /**
     * 判断Context是否有效（仅未销毁的Activity视为有效）
     */
    private fun isContextInvalid(context: Context?) =
        context == null || context !is Activity || context.isDestroyed

    override fun load2(imageView: ImageView, o: Any?, placeHolderRes: Int, crossFade: Boolean) {
        // A view whose context is an Application or any other non-Activity context, or whose
        // Activity is destroyed, gets no request at all and keeps whatever drawable it already
        // shows.
        if (isContextInvalid(imageView.context)) return
        ImageLoader.with(imageView)
            .load(o)
            .apply(RequestOptions().error(placeHolderRes).placeholder(placeHolderRes))
            .apply {
                // The cross-fade is added only when crossFade is true; with false the builder
                // keeps its default transition.
                if (crossFade) transition(DrawableTransitionOptions.withCrossFade())
            }
            .into(imageView)
    }

    override fun loadRounded(
        imageView: ImageView,
        o: Any?,
        radius: Float?,
        placeHolderRes: Int,
        crossFade: Boolean,
        cornerType: RoundedCornersTransform.CornerType
    ) {
        if (isContextInvalid(imageView.context)) return
        // A null radius falls back to load2, so cornerType is ignored in that case and no corner
        // transform is applied.
        if (radius == null) {
            load2(imageView, o, placeHolderRes, crossFade)
        } else {
            ImageLoader.with(imageView)
                .load(o)
                .apply(
                    RequestOptions().error(placeHolderRes).placeholder(placeHolderRes)
                        .transform(
                            RoundedCornersTransform(
                                radius,
                                cornerType
                            )
                        )
                )
                .apply {
                    // This branch sets an explicit 300 ms fade, where load2 uses withCrossFade()
                    // with no argument.
                    if (crossFade) transition(DrawableTransitionOptions().crossFade(300))
                }
                .into(imageView)
        }
    }

    override fun loadWithListener(imageView: ImageView, o: Any?, listener: ImageLoadListener) {
        if (isContextInvalid(imageView.context)) return
        ImageLoader.with(imageView)
            .load(o)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onFailure()
                    // Returning false lets Glide finish the failure as usual, so the listener is
                    // only notified and the target still receives the failure.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onSuccess()
                    // Returning false lets Glide set the drawable on the ImageView; returning true
                    // would stop that.
                    return false
                }
            })
            .into(imageView)
    }

    override fun loadWithPlaceholder(imageView: ImageView, o: Any?) {
        if (isContextInvalid(imageView.context)) return
        // The image_placeholder color serves as both placeholder and error drawable, and the image
        // always fades in over 800 ms.
        ImageLoader.with(imageView)
            .load(o)
            .apply(
                RequestOptions().error(R.color.image_placeholder)
                    .placeholder(R.color.image_placeholder)
            )
            .transition(DrawableTransitionOptions().crossFade(800))
            .into(imageView)
    }

    override fun loadPlain(imageView: ImageView, o: Any?) {
        if (isContextInvalid(imageView.context)) return
        // No placeholder, error drawable or transition is set on this request.
        ImageLoader.with(imageView)
            .load(o)
            .into(imageView)
    }
}
