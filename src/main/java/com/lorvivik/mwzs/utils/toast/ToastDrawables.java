/*
 * Holds static helpers for toast styling: loading drawables, setting a view background across API
 * levels, tinting the toast frame and reading colour resources.
 */
package com.lorvivik.mwzs.utils.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.lorvivik.mwzs.R;

/**
 * 详情： Toast背景、文字颜色等工具类
 */
final class ToastDrawables {

  static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
    return AppCompatResources.getDrawable(context, resId);
  }

  static void setBackground(@NonNull View view, Drawable background) {
    // View.setBackground exists only from Jelly Bean on, so older releases fall back to the
    // deprecated setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(background);
    } else {
      view.setBackgroundDrawable(background);
    }
  }

  @SuppressWarnings("ConstantConditions")
  static Drawable createToastBackground(@NonNull Context context,
      @ColorInt final int solidColor) {
    // The cast assumes the frame resource is a nine-patch, so it stretches around the toast
    // content before it gets the solid tint.
    NinePatchDrawable drawable = (NinePatchDrawable) getDrawable(context, R.drawable.xtoast_frame);
    return tintDrawable(drawable, solidColor);
  }

  static Drawable tintDrawable(@NonNull final Drawable drawable, @ColorInt final int color) {
    // SRC_IN paints the given colour wherever the drawable is opaque and keeps the drawable's own
    // alpha. The shape stays and only the colour changes. The same drawable instance is returned.
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    return drawable;
  }

  private ToastDrawables() {
  }

  static int resolveColor(@NonNull Context ctx, @ColorRes int colorRes) {
    return ContextCompat.getColor(ctx, colorRes);
  }

}
