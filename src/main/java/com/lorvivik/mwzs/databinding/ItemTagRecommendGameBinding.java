/*
 * Wraps the item_tag_recommend_game layout, whose root is itself an RTextView, so the binding's
 * only field and its root are one and the same view. inflate and inflateAndAttach inflate the
 * layout and pass the root to bind, which does no id lookup at all.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTagRecommendGameBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvRecommendGameName;

  private ItemTagRecommendGameBinding(@NonNull RTextView rootView,
      @NonNull RTextView tvRecommendGameName) {
    this.rootView = rootView;
    this.tvRecommendGameName = tvRecommendGameName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTagRecommendGameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_recommend_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagRecommendGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the root view is the tvRecommendGameName view. The cast
    // throws ClassCastException if the layout root is any other type.
    RTextView tvRecommendGameName2 = (RTextView) rootView;

    return new ItemTagRecommendGameBinding((RTextView) rootView, tvRecommendGameName2);
  }
}
