/*
 * Glide loader for preview thumbnails that reports a failed load with a null drawable, so the
 * fragment's callback keeps the current image instead of showing an error placeholder.
 */
package com.lorvivik.mwzs.ui.witget.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.widget.imageview.preview.loader.ISimpleTarget;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

/**
 * 修改 预览图加载 失败 的占位图不显示
 * */

class SLMediaLoader extends GlideMediaLoader {
    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String uri, ImageView imageView, @NonNull ISimpleTarget result) {
        // Loads an untransformed bitmap and sets it on the view directly, bypassing the view's own
        // sizing transforms.
        Glide.with(fragment).asBitmap().dontTransform().load(uri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The error drawable is not passed on.
                result.onLoadFailed(null);
            }

            @Override
            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The callback hides the spinner before the bitmap is shown.
                result.onResourceReady();
                imageView.setImageBitmap(resource);
            }
        });
    }
}
