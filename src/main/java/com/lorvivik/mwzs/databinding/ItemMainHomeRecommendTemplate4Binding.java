/*
 * Inflates or wraps the item_main_home_recommend_template4 layout and gives callers typed
 * references to its image, badge, button, info and title views. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order, stops at the first one that is absent,
 * and throws with that id's resource name. Otherwise it builds one instance whose final fields all
 * point into the same view tree.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemMainHomeRecommendTemplate4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final RTextView tvButton1;

  /**
   * Looked up by the tv_time id, not by an id named after the field.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the root view itself, because bind casts the root rather than searching for a child,
   * so topicItem and getRoot return one CardView.
   */
  @NonNull
  public final CardView topicItem;

  private ItemMainHomeRecommendTemplate4Binding(@NonNull CardView rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvBadge, @NonNull RTextView tvButton1,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle, @NonNull CardView topicItem) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBadge = tvBadge;
    this.tvButton1 = tvButton1;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.topicItem = topicItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the parent
    // type while still returning the inflated view, which bind needs. With true it would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template4, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate4Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first missing view's
    // id for the error message below.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_button1;
      RTextView tvButton1 = rootView.findViewById(id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView, and any other root type fails here with a ClassCastException
      // rather than the missing-view error.
      CardView topicItem = (CardView) rootView;

      return new ItemMainHomeRecommendTemplate4Binding((CardView) rootView, ivImage, tvBadge,
          tvButton1, tvInfo, tvTitle, topicItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
