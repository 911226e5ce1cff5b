// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: the default preview image
// loader, done with Glide (served). A failed load shows and reports the platform's broken-image icon.
package com.xuexiang.xui.widget.imageview.preview.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideMediaLoader implements IMediaLoader {

    private static final int ERROR_IMAGE = android.R.drawable.ic_menu_report_image;

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull ISimpleTarget simpleTarget) {
        Glide.with(context).load(path).error(ERROR_IMAGE).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                simpleTarget.onResourceReady();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull ISimpleTarget simpleTarget) {
        Glide.with(context).asGif().load(path).error(ERROR_IMAGE).into(new ImageViewTarget<GifDrawable>(imageView) {
            @Override
            protected void setResource(@Nullable GifDrawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                super.onResourceReady(resource, transition);
                simpleTarget.onResourceReady();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }
}
