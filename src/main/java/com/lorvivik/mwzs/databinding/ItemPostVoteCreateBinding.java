/*
 * Binds the item_post_vote_create layout: a FrameLayout root holding an REditText and an
 * ImageView. inflate builds the tree and calls bind, which requires both children and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;

public final class ItemPostVoteCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final REditText inputEdit;

  @NonNull
  public final ImageView deleteIcon;

  private ItemPostVoteCreateBinding(@NonNull FrameLayout rootView, @NonNull REditText inputEdit,
      @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching the view. When attachToParent is
    // true, parent must be non-null, because the addView call below runs on it.
    View root = inflater.inflate(R.layout.item_post_vote_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVoteCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.et_vote;
      REditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      // This lookup runs only after inputEdit was found, so if both views are absent the message
      // names et_vote, the first id checked.
      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout; the child lookups do not check the root's type.
      return new ItemPostVoteCreateBinding((FrameLayout) rootView, inputEdit, deleteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
