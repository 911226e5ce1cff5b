/*
 * Binds header_up_topic_detail, a ConstraintLayout, to final fields: three RFrameLayout frames,
 * three ImageViews, an RTextView, and title, subtitle and footer texts. inflate produces the tree
 * and bind resolves all ten ids in a fixed order. The binding is built only when every id is
 * found; otherwise bind throws with the resource name of the first missing id. The constructor is
 * private, so no instance exists with a null field.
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

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class HeaderUpTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * frame1 to frame3 come from fly1 to fly3, and image1 to image3 from iv_image1 to iv_image3.
   * They are paired only by number; this class does not link any frame to any image.
   */
  @NonNull
  public final RFrameLayout frame1;

  @NonNull
  public final RFrameLayout frame2;

  @NonNull
  public final RFrameLayout frame3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Found by id tv_text, whose name differs from the field's.
   */
  @NonNull
  public final TextView footerText;

  private HeaderUpTopicDetailBinding(@NonNull ConstraintLayout root, @NonNull RFrameLayout frame1,
      @NonNull RFrameLayout frame2, @NonNull RFrameLayout frame3, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull RTextView actionText,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView footerText) {
    this.root = root;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.actionText = actionText;
    this.title = title;
    this.subtitle = subtitle;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderUpTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only controls the addView call after inflation, so passing true requires a
   * non-null parent before bind runs.
   */
  @NonNull
  public static HeaderUpTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_up_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUpTopicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // Example: if fly1 to fly3 and iv_image1 are present but iv_image2 is missing, id holds
    // iv_image2 at the break, and the exception message names it.
    missingId: {
      id = R.id.fly1;
      RFrameLayout frame1 = rootView.findViewById(id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.fly2;
      RFrameLayout frame2 = rootView.findViewById(id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.fly3;
      RFrameLayout frame3 = rootView.findViewById(id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.rtv_topic;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new HeaderUpTopicDetailBinding((ConstraintLayout) rootView, frame1, frame2, frame3,
          image1, image2, image3, actionText, title, subtitle, footerText);
    }
    // Called only on the failure path, to turn the int id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
