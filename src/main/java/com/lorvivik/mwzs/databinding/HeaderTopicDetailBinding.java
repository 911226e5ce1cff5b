/*
 * Binds header_topic_detail, a ConstraintLayout with one image and one RTextView, to final fields.
 * bind looks for iv_image1 and then rtv_topic, builds the binding when both exist, and otherwise
 * throws with the resource name of the missing one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class HeaderTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by iv_image1, an id name HeaderUpTopicDetailBinding also uses for image1. The lookup
   * stays within the root passed to bind.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RTextView actionText;

  private HeaderTopicDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull RTextView actionText) {
    this.root = root;
    this.image = image;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static HeaderTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_image1;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rtv_topic;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      return new HeaderTopicDetailBinding((ConstraintLayout) rootView, image, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
