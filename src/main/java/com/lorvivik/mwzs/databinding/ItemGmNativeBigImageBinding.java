/*
 * Wraps one inflated instance of the item_gm_native_big_image layout, giving callers typed
 * references to its root and eleven public view fields so they can fill an ad item without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves every required id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The constructor is private, so instances come only from bind and never change
 * afterwards.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemGmNativeBigImageBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout adInfoContainer;

  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RTextView btnCta;

  /**
   * Filled from the view with id btn_download, not from an id matching this field's name.
   */
  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RTextView btnGetAmount;

  @androidx.annotation.NonNull
  public final com.bytedance.msdk.api.format.TTMediaView gdtMediaView;

  @androidx.annotation.NonNull
  public final com.makeramen.roundedimageview.RoundedImageView imgLogo;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imgPoster;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivAdClose;

  @androidx.annotation.NonNull
  public final com.bytedance.msdk.api.format.TTNativeAdView nativeAdContainer;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout ogRoot;

  @androidx.annotation.NonNull
  public final android.widget.TextView textDesc;

  @androidx.annotation.NonNull
  public final android.widget.TextView textTitle;

  private ItemGmNativeBigImageBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout adInfoContainer,
      @androidx.annotation.NonNull com.ruffian.library.widget.RTextView btnCta,
      @androidx.annotation.NonNull com.ruffian.library.widget.RTextView btnGetAmount,
      @androidx.annotation.NonNull com.bytedance.msdk.api.format.TTMediaView gdtMediaView,
      @androidx.annotation.NonNull com.makeramen.roundedimageview.RoundedImageView imgLogo,
      @androidx.annotation.NonNull android.widget.ImageView imgPoster,
      @androidx.annotation.NonNull android.widget.ImageView ivAdClose,
      @androidx.annotation.NonNull com.bytedance.msdk.api.format.TTNativeAdView nativeAdContainer,
      @androidx.annotation.NonNull android.widget.RelativeLayout ogRoot,
      @androidx.annotation.NonNull android.widget.TextView textDesc,
      @androidx.annotation.NonNull android.widget.TextView textTitle) {
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.btnCta = btnCta;
    this.btnGetAmount = btnGetAmount;
    this.gdtMediaView = gdtMediaView;
    this.imgLogo = imgLogo;
    this.imgPoster = imgPoster;
    this.ivAdClose = ivAdClose;
    this.nativeAdContainer = nativeAdContainer;
    this.ogRoot = ogRoot;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast the passed view to, which is also exposed as
    // ogRoot.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemGmNativeBigImageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemGmNativeBigImageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    android.view.View root = inflater.inflate(R.layout.item_gm_native_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout with no id check, so a root of another type fails with
   * ClassCastException rather than the missing-id NullPointerException at the end.
   */
  @androidx.annotation.NonNull
  public static ItemGmNativeBigImageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup stores its id here first, so when a lookup returns null and breaks out of the
    // labeled block, the message names exactly that id; for example, if img_logo is absent, id
    // still holds R.id.img_logo at the throw and the later lookups never run.
    int id;
    missingId: {
      id = R.id.ad_info_container;
      android.widget.RelativeLayout adInfoContainer = rootView.findViewById(R.id.ad_info_container);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      com.ruffian.library.widget.RTextView btnCta = rootView.findViewById(R.id.btn_cta);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_download;
      com.ruffian.library.widget.RTextView btnGetAmount = rootView.findViewById(R.id.btn_download);
      if (btnGetAmount == null) {
        break missingId;
      }

      id = R.id.gdt_media_view;
      com.bytedance.msdk.api.format.TTMediaView gdtMediaView = rootView.findViewById(R.id.gdt_media_view);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      com.makeramen.roundedimageview.RoundedImageView imgLogo = rootView.findViewById(R.id.img_logo);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_poster;
      android.widget.ImageView imgPoster = rootView.findViewById(R.id.img_poster);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      android.widget.ImageView ivAdClose = rootView.findViewById(R.id.iv_ad_close);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      com.bytedance.msdk.api.format.TTNativeAdView nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root view itself is the outer container
      android.widget.RelativeLayout ogRoot = (android.widget.RelativeLayout) rootView;

      id = R.id.text_desc;
      android.widget.TextView textDesc = rootView.findViewById(R.id.text_desc);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      android.widget.TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as ogRoot, so both fields point to one view.
      return new ItemGmNativeBigImageBinding(ogRoot, adInfoContainer,
          btnCta, btnGetAmount, gdtMediaView, imgLogo, imgPoster, ivAdClose, nativeAdContainer,
          ogRoot, textDesc, textTitle);
    }
    // getResourceName turns the stored numeric id into its full package:type/entry name, which the
    // exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
