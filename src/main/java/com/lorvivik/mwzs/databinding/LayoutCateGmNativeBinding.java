/*
 * Binds the layout_cate_gm_native layout, whose root is a TTNativeAdView, to typed fields for a
 * native ad: image, dislike icon, click button and two text views. The inflate overloads build the
 * layout and pass its root to bind. bind casts the root, then looks up each child by ID, throwing
 * a NullPointerException that names the first absent one. Only after every lookup succeeds is the
 * private constructor called.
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

/**
 * Description 穿山甲 原生
 */
@SuppressWarnings("all")
public final class LayoutCateGmNativeBinding implements ViewBinding {
  /**
   * Holds the same object as nativeAdView; bind passes the root for both.
   */
  @NonNull
  private final TTNativeAdView rootView;

  @NonNull
  public final TTNativeAdView nativeAdView;

  @NonNull
  public final ImageView dislikeIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RTextView clickButton;

  /**
   * Found under tv_content.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Found under tv_name; this field and titleText take their IDs in the opposite order from what
   * their names suggest.
   */
  @NonNull
  public final TextView descText;

  /**
   * Only stores the references; bind has already checked every child for null.
   */
  private LayoutCateGmNativeBinding(@NonNull TTNativeAdView rootView,
      @NonNull TTNativeAdView nativeAdView, @NonNull ImageView dislikeIcon,
      @NonNull ImageView adImage, @NonNull ConstraintLayout contentRoot,
      @NonNull RTextView clickButton, @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.dislikeIcon = dislikeIcon;
    this.adImage = adImage;
    this.contentRoot = contentRoot;
    this.clickButton = clickButton;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateGmNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateGmNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_cate_gm_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateGmNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any
      // missing-view check runs.
      TTNativeAdView nativeAdView = (TTNativeAdView) rootView;

      id = R.id.iv_dislike;
      ImageView dislikeIcon = rootView.findViewById(R.id.iv_dislike);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView adImage = rootView.findViewById(R.id.iv_pic);
      if (adImage == null) {
        break missingId;
      }

      // The ID constant comes from com.lorvivik.libumeng.R. findViewById also checks the root
      // first, so the TTNativeAdView root must not carry this ID.
      id = com.lorvivik.libumeng.R.id.root;
      ConstraintLayout contentRoot = rootView.findViewById(com.lorvivik.libumeng.R.id.root);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.tv_click;
      RTextView clickButton = rootView.findViewById(R.id.tv_click);
      if (clickButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView titleText = rootView.findViewById(R.id.tv_content);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView descText = rootView.findViewById(R.id.tv_name);
      if (descText == null) {
        break missingId;
      }

      // Reached only when all five child lookups returned a view.
      return new LayoutCateGmNativeBinding((TTNativeAdView) rootView, nativeAdView, dislikeIcon,
          adImage, contentRoot, clickButton, titleText, descText);
    }
    // Reached only by a break; id still holds the first missing view's ID, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
