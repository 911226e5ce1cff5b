/*
 * Binds the item_other_topic layout, a ConstraintLayout with a cover image, a title and a content
 * text view, to typed fields. The inflate methods create the views and call bind, which resolves
 * the three children by id and throws naming the first one missing.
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

import com.lorvivik.mwzs.R;

public final class ItemOtherTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  private ItemOtherTopicBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCover,
      @NonNull TextView tvTitle, @NonNull TextView tvContent) {
    this.root = root;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOtherTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_topic, parent, false);
    if (attachToParent) {
      // Runs only when asked, and a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297029;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131298397;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Returned only when all three lookups succeed, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemOtherTopicBinding((ConstraintLayout) rootView, ivCover, tvTitle, tvContent);
    }
    // Leaving the block by break keeps id at the failed lookup, so the message names that view.
    // getResourceName throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
