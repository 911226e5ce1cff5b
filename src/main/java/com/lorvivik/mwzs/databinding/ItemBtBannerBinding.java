/*
 * Binds the item_bt_banner layout, a LinearLayout holding a rounded image and a download bar that
 * has its own generated binding. bind finds the image, then finds the bar view and passes it to
 * LayoutMainHomeBtBannerGameDownloadBinding.bind. It stores that nested binding rather than the
 * raw bar view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ItemBtBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView image;

  /**
   * Holds the binding built from the downloadBar view, so callers reach the bar through this
   * object rather than as a bare View.
   */
  @NonNull
  public final LayoutMainHomeBtBannerGameDownloadBinding downloadBar;

  private ItemBtBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image,
      @NonNull LayoutMainHomeBtBannerGameDownloadBinding downloadBar) {
    this.root = rootView;
    this.image = image;
    this.downloadBar = downloadBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBtBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bt_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.lihang.R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.downloadBar;
      // Fetched as a plain View because it is not stored directly; it is only passed on to the
      // nested bind call below.
      View downloadBar = rootView.findViewById(id);
      if (downloadBar == null) {
        break missingId;
      }
      LayoutMainHomeBtBannerGameDownloadBinding downloadBarBinding = LayoutMainHomeBtBannerGameDownloadBinding.bind(downloadBar);

      // Reached only after both the image and the nested binding exist; the root is cast to
      // LinearLayout at this point.
      return new ItemBtBannerBinding((LinearLayout) rootView, image, downloadBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
