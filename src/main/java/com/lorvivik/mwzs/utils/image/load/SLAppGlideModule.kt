/*
 * Configures the app-wide Glide instance through an annotation-processed AppGlideModule. It routes
 * network loading of GlideUrl models through OkHttp and sets the disk cache and default request
 * options. Manifest parsing is turned off, so Glide modules declared in the manifest are not
 * applied.
 */
package com.lorvivik.mwzs.utils.image.load

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import java.io.InputStream

@GlideModule
class SLAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // GlideUrl models are fetched through OkHttp with the platform's certificate validation
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory()
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.apply {
            // The disk cache prefers the external cache directory and falls back to internal
            // storage when external storage is unavailable.
            setDiskCache(com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context))
            // The defaults cache the decoded, transformed resource rather than the source data,
            // and prefer RGB_565 at 2 bytes per pixel instead of 4. For example, a 1000x1000
            // bitmap takes about 2 MB instead of 4 MB, with no alpha channel.
            setDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
            )
        }
    }
}
