/*
 * Binds layout_gm_native, whose top view is a TTNativeAdView from the msdk ad library. It exposes
 * that view twice, as the root and as adView, along with six children: a dislike icon, an image, a
 * ConstraintLayout, a click label, a title and a description. bind finds the children in field
 * order and returns a holder only when every one exists. The ConstraintLayout's id comes from the
 * libumeng module rather than this app's R class.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class LayoutGmNativeBinding implements ViewBinding {
  @NonNull
  private final TTNativeAdView rootView;

  /**
   * adView is the same object as rootView, so getRoot() and adView name one view.
   */
  @NonNull
  public final TTNativeAdView adView;

  @NonNull
  public final ImageView dislikeIcon;

  /**
   * imageView is found by the iconView id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RTextView clickText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  private LayoutGmNativeBinding(@NonNull TTNativeAdView rootView, @NonNull TTNativeAdView adView,
      @NonNull ImageView dislikeIcon, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull RTextView clickText,
      @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.adView = adView;
    this.dislikeIcon = dislikeIcon;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.clickText = clickText;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGmNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGmNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can shape layout params. addView attaches the view
    // only when the flag is set.
    View root = inflater.inflate(R.layout.layout_gm_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGmNativeBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // This cast runs before any id check. A top view of another type therefore fails with
      // ClassCastException instead of the missing-view exception, and id is still unassigned at
      // that point.
      TTNativeAdView adView = (TTNativeAdView) rootView;

      id = R.id.iv_dislike;
      ImageView dislikeIcon = rootView.findViewById(id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng's R class, so the layout must use that library's
      // root id.
      id = com.lorvivik.libumeng.R.id.root;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_click;
      RTextView clickText = rootView.findViewById(id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // rootView is cast again, producing the same reference already held in adView.
      return new LayoutGmNativeBinding((TTNativeAdView) rootView, adView, dislikeIcon, imageView,
          rootLayout, clickText, titleText, descText);
    }
    // The message uses the resource name of whichever lookup failed. That includes the libumeng
    // root id, whose name carries that module's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
