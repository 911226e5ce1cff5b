/*
 * Wraps the item_post_detail_vote_not_vote_option layout, whose whole content is a single
 * RTextView, so the root and optionView are the same object. inflate builds the view and delegates
 * to bind, which only casts the root and looks up no children.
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

public final class ItemPostDetailVoteNotVoteOptionBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView optionView;

  private ItemPostDetailVoteNotVoteOptionBinding(@NonNull RTextView rootView,
      @NonNull RTextView optionView) {
    this.rootView = rootView;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailVoteNotVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailVoteNotVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_detail_vote_not_vote_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailVoteNotVoteOptionBinding bind(@NonNull View rootView) {
    // Explicit guard for callers that ignore the @NonNull annotation; casting null succeeds in
    // Java, so without this check the binding would be built holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RTextView optionView = (RTextView) rootView;

    return new ItemPostDetailVoteNotVoteOptionBinding((RTextView) rootView, optionView);
  }
}
