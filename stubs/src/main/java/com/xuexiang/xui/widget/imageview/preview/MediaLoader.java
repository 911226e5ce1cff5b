// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: the one image loader of the
// preview; GlideMediaLoader until another is set.
package com.xuexiang.xui.widget.imageview.preview;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.imageview.preview.loader.IMediaLoader;
import com.xuexiang.xui.widget.imageview.preview.loader.ISimpleTarget;

public final class MediaLoader {

    private static final MediaLoader INSTANCE = new MediaLoader();

    private IMediaLoader loader;

    private MediaLoader() {
    }

    public static MediaLoader get() {
        return INSTANCE;
    }

    /** Replaces the loader for all later loads. */
    public MediaLoader setIMediaLoader(IMediaLoader loader) {
        this.loader = loader;
        return this;
    }

    public void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull ISimpleTarget target) {
        loader().displayImage(fragment, path, imageView, target);
    }

    public void displayGifImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView, @NonNull ISimpleTarget target) {
        loader().displayGifImage(fragment, path, imageView, target);
    }

    private IMediaLoader loader() {
        if (loader == null) {
            loader = new GlideMediaLoader();
        }
        return loader;
    }
}
