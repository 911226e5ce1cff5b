/*
 * Binds the item_ad_unified_post layout, a native ad card with media, image, text and button views
 * under a RelativeLayout root, to typed fields. Both inflate overloads create the tree and send it
 * through bind. bind resolves the required children by ID in a fixed order and stops at the first
 * absent one with a NullPointerException. The root is exposed twice, through getRoot and through
 * rlContainer.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAdUnifiedPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adInfoContainer;

  @NonNull
  public final RTextView btnCta;

  @NonNull
  public final RTextView btnRegister;

  @NonNull
  public final TTMediaView gdtMediaView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final LinearLayout native3imgAdContainer;

  @NonNull
  public final TTNativeAdView nativeAdContainer;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here and does not look
   * up a child.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAdUnifiedPostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adInfoContainer, @NonNull RTextView btnCta,
      @NonNull RTextView btnRegister, @NonNull TTMediaView gdtMediaView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull CircleImageView imgLogo,
      @NonNull ImageView imgPoster, @NonNull ImageView ivAdClose,
      @NonNull LinearLayout native3imgAdContainer, @NonNull TTNativeAdView nativeAdContainer,
      @NonNull RelativeLayout rlContainer, @NonNull TextView textDesc, @NonNull TextView textTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.btnCta = btnCta;
    this.btnRegister = btnRegister;
    this.gdtMediaView = gdtMediaView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgLogo = imgLogo;
    this.imgPoster = imgPoster;
    this.ivAdClose = ivAdClose;
    this.native3imgAdContainer = native3imgAdContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.rlContainer = rlContainer;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdUnifiedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new card unattached and without a parent to size its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdUnifiedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches during inflation, so a caller can get correct
    // layout parameters and still choose whether to add the view. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_ad_unified_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdUnifiedPostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block sees the ID
    // that failed. For example, if img_1 is found but img_2 is not, id equals R.id.img_2 and img_3
    // and the later views are never searched.
    missingId: {
      id = R.id.ad_info_container;
      RelativeLayout adInfoContainer = (RelativeLayout) rootView.findViewById(id);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      RTextView btnCta = (RTextView) rootView.findViewById(id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_register;
      RTextView btnRegister = (RTextView) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.gdt_media_view;
      // Throws ClassCastException if the view with this ID is not a TTMediaView; that failure
      // happens before the null check is reached.
      TTMediaView gdtMediaView = (TTMediaView) rootView.findViewById(id);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = (ImageView) rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_logo;
      // A view with this ID must be a CircleImageView, not just any ImageView, or the cast fails.
      CircleImageView imgLogo = (CircleImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView imgPoster = (ImageView) rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = (ImageView) rootView.findViewById(id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.native_3img_ad_container;
      LinearLayout native3imgAdContainer = (LinearLayout) rootView.findViewById(id);
      if (native3imgAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      TTNativeAdView nativeAdContainer = (TTNativeAdView) rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // This step has no lookup and no null check, so it cannot trigger the break. If the root is
      // not a RelativeLayout, the cast throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // This ID comes from the resource class of com.lorvivik.libumeng rather than this package's
      // R. The layout must therefore use the ID declared there.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdUnifiedPostBinding((RelativeLayout) rootView, adInfoContainer, btnCta,
          btnRegister, gdtMediaView, img1, img2, img3, imgLogo, imgPoster, ivAdClose,
          native3imgAdContainer, nativeAdContainer, rlContainer, textDesc, textTitle, tvTitle);
    }
    // Runs only after a break. At that point id holds the last ID looked up, which is the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
