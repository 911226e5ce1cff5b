/*
 * Wraps the views of the item_assit_tool_three_img layout in one object, so callers reach three
 * rounded images, two icons, a tag container, a tag layout and three text views through final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves all ten
 * children by id in a fixed order. The binding is built only once every child is found; otherwise
 * bind throws and names the first id that failed. The fields never change after construction, so a
 * binding stays tied to the one view tree it was made from.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.TagLayout;

public final class ItemAssitToolThreeImgBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface requires; it is typed
   * as ConstraintLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView image0;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  private ItemAssitToolThreeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image0, @NonNull RoundedImageView image1,
      @NonNull RoundedImageView image2, @NonNull ImageView icon, @NonNull ImageView overlayIcon,
      @NonNull LinearLayout tagContainer, @NonNull TagLayout tagLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView infoText) {
    this.root = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.icon = icon;
    this.overlayIcon = overlayIcon;
    this.tagContainer = tagContainer;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAssitToolThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssitToolThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false and the view is added by hand below. With attach true,
    // LayoutInflater would return the parent rather than the layout root, and bind would search
    // from the wrong view. Passing the parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.item_assit_tool_three_img, parent, false);
    // Setting attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssitToolThreeImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // set to the first view not found. For example, if iv_content0 and iv_content1 exist but
    // iv_content2 does not, the exception names iv_content2 and the later ids are never searched.
    missingId: {
      id = R.id.iv_content0;
      RoundedImageView image0 = (RoundedImageView) rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.iv_content1;
      RoundedImageView image1 = (RoundedImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      RoundedImageView image2 = (RoundedImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_overlay_icon;
      ImageView overlayIcon = (ImageView) rootView.findViewById(id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagContainer = (LinearLayout) rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tl_content;
      TagLayout tagLayout = (TagLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemAssitToolThreeImgBinding((ConstraintLayout) rootView, image0, image1, image2,
          icon, overlayIcon, tagContainer, tagLayout, titleText, subtitleText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
