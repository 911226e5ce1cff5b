/*
 * Inflates and binds the item_comunity_time_limit_activity layout, whose root must itself be a
 * ShadowLayout. inflate builds the view detached, adds it to parent only on request and calls
 * bind. bind takes the root as the shadowLayout field, then looks up four child views in turn. It
 * returns the holder only when all of them exist, otherwise it throws with the name of the first
 * id missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * 社区限时活动item
 */
public final class ItemComunityTimeLimitActivityBinding implements ViewBinding {
  /**
   * Same object as shadowLayout; both name the root, so changing one changes the other.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RTextView tagText;

  @NonNull
  public final MediumBoldTextView titleText;

  private ItemComunityTimeLimitActivityBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout shadowLayout, @NonNull ShapeableImageView image,
      @NonNull ImageView statusImage, @NonNull RTextView tagText,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
    this.image = image;
    this.statusImage = statusImage;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComunityTimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComunityTimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below is the only attach step, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.item_comunity_time_limit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComunityTimeLimitActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ShadowLayout throws
      // ClassCastException even when all child views are present.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      // This id constant is read from com.lihang's R class rather than the app's. The lookup finds
      // the image only if the layout's id resolves to that value.
      id = com.lihang.R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Checked after image, so when both are absent the exception names image, not iv_status.
      id = R.id.iv_status;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // This id constant is likewise read from com.lorvivik.libumeng's R class.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Passes the same ShadowLayout twice: once as the root returned by getRoot and once as the
      // public shadowLayout field.
      return new ItemComunityTimeLimitActivityBinding((ShadowLayout) rootView, shadowLayout, image,
          statusImage, tagText, titleText);
    }
    // Reached only through a break; id holds the failed lookup, printed in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
