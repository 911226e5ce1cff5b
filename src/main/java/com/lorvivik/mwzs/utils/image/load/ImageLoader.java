/*
 * A Glide RequestManager whose methods that start a request return ImageRequestBuilder instead of
 * the base builder type. as() is where every ImageRequestBuilder is constructed. The asX, load and
 * download overrides call the superclass, which routes through as(), and then narrow the result
 * with a cast. The default-option methods return this cast to ImageLoader, so chained calls keep
 * the subtype. setRequestOptions wraps any plain RequestOptions in a GlideOptions, so the stored
 * defaults are always GlideOptions.
 */
package com.lorvivik.mwzs.utils.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

/**
 * 返回 ImageRequestBuilder 并使用 GlideOptions 的 RequestManager
 */
public class ImageLoader extends RequestManager {

    public ImageLoader(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                       @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in the methods below hold because the base RequestManager builds each typed
        // builder by calling this method.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap calls as(Bitmap.class) and then adds bitmap decoding options, so the
        // object is already an ImageRequestBuilder.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> downloadOnly() {
        // Glide's downloadOnly builds a File request through as(File.class), with options that
        // only fetch the source into the cache.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        // Unlike downloadOnly, this yields a plain File request without the download-only options.
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // The base load overloads go through asDrawable(), which is why every load variant here
        // returns a Drawable builder.
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The annotations accept both raw and drawable resource ids. A null id still yields a
        // builder.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // Catches model types that match none of the more specific overloads above.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        // The model is fetched as a File through the downloadOnly path.
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    public synchronized ImageLoader applyDefaultRequestOptions(
            @NonNull com.bumptech.glide.request.RequestOptions options) {
        // Merges the given options into the existing defaults. The set variant below replaces them
        // instead. Both store their result through setRequestOptions.
        return (ImageLoader) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public synchronized ImageLoader setDefaultRequestOptions(
            @NonNull com.bumptech.glide.request.RequestOptions options) {
        return (ImageLoader) super.setDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public ImageLoader addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        // Returns this, so listener registration can be chained with the other configuration
        // calls.
        return (ImageLoader) super.addDefaultRequestListener(requestListener);
    }


    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // Options that are already GlideOptions are stored as they are. Anything else is copied
        // onto a fresh GlideOptions through apply, so the stored defaults always have that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
