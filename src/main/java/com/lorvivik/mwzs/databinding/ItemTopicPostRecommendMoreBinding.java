/*
 * Binds item_topic_post_recommend_more, whose root is itself the single MediumBoldTextView. bind
 * casts the root and stores that same object as both rootView and tvMore, with no child lookups.
 * The inflate overloads create the view and delegate to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemTopicPostRecommendMoreBinding implements ViewBinding {
  @NonNull
  private final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView tvMore;

  private ItemTopicPostRecommendMoreBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView tvMore) {
    this.rootView = rootView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPostRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPostRecommendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, and only if attachToParent is
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_post_recommend_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPostRecommendMoreBinding bind(@NonNull View rootView) {
    // A null cast would succeed, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MediumBoldTextView throws ClassCastException.
    MediumBoldTextView tvMore = (MediumBoldTextView) rootView;

    return new ItemTopicPostRecommendMoreBinding((MediumBoldTextView) rootView, tvMore);
  }
}
