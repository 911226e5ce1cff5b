/*
 * Loads images for the picture picker through Glide, sharing one engine from the companion. Most
 * loaders go straight into the given view. The preview loader decodes a bitmap first and then
 * picks a view for it: a very tall picture goes to the panning long-image view, and any other
 * picture goes to the plain view. It reports loading start and end to the optional callback.
 */
package com.lorvivik.mwzs.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.lorvivik.mwzs.R

/**
 * The picture picker's image loading, done by Glide.
 */
class GlideEngine private constructor() : com.luck.picture.lib.engine.ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** A picture in the preview: a very tall one goes to [longImageView], which can pan it. */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        Glide.with(context).asBitmap().load(url).into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                // A picture counts as long only when its height is more than three times its
                // width: 1000x3001 is long, while 1000x3000 is not.
                val isLong = resource.height > resource.width * 3
                // Without a long-image view, even tall pictures fall back to the plain image view.
                if (isLong && longImageView != null) {
                    imageView.visibility = android.view.View.GONE
                    longImageView.visibility = android.view.View.VISIBLE
                    longImageView.setImage(ImageSource.bitmap(resource), ImageViewState(0f, android.graphics.PointF(0f, 0f), 0))
                } else {
                    // Hides the long view in case an earlier tall picture left it showing over
                    // this one.
                    longImageView?.visibility = android.view.View.GONE
                    imageView.visibility = android.view.View.VISIBLE
                    imageView.setImageBitmap(resource)
                }
            }

            // A failure only ends the loading indicator, and both views keep whatever they showed
            // before.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            override fun onResourceLoading(placeholder: Drawable?) {
                callback?.onShowLoading()
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // When Glide clears the request, the view gets the placeholder instead of keeping
                // the released bitmap.
                imageView.setImageDrawable(placeholder)
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded at 180x180 pixels and center-cropped; grid cells below use
        // 200x200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
            .placeholder(R.color.image_placeholder).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.color.image_placeholder).into(imageView)
    }

    companion object {
        /**
         * Created on first use; getInstance and createEngine both return this same instance.
         */
        private val engine by lazy { GlideEngine() }

        @JvmStatic
        fun getInstance(): GlideEngine = engine

        @JvmStatic
        fun createEngine(): GlideEngine = engine
    }
}
