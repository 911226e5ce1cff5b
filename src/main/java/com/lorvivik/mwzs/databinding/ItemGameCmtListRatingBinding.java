/*
 * Binds the item_game_cmt_list_rating layout: a LinearLayoutCompat root holding a ProgressBar and
 * a TextView. inflate creates the tree and hands it to bind. bind resolves both children, and when
 * either is absent it throws a NullPointerException naming that ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameCmtListRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ratingText;

  private ItemGameCmtListRatingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCmtListRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCmtListRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters during inflation; attaching to it is
    // done explicitly afterwards.
    View root = inflater.inflate(R.layout.item_game_cmt_list_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCmtListRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names this ID.
      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A literal ID; if it changes in the layout, this lookup returns null and the error path
      // reports it.
      id = 2131298648;
      TextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new ItemGameCmtListRatingBinding((LinearLayoutCompat) rootView, progressBar,
          ratingText);
    }
    // Reached only through a break, with id set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
