/*
 * Binds the state_empty_game_cmt layout, a NestedScrollView root with a BaseRatingBar under id
 * ratingBar and a TextView under id tv_cmt_empty. The inflate overloads feed the fresh root into
 * bind, which resolves ratingBar before tv_cmt_empty and throws with the resource name of the
 * first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.willy.ratingbar.BaseRatingBar;

public final class StateEmptyGameCmtBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BaseRatingBar ratingBar;

  /**
   * Bound to id tv_cmt_empty, not to the empty_text id that the other empty-state bindings use.
   */
  @NonNull
  public final TextView emptyText;

  private StateEmptyGameCmtBinding(@NonNull NestedScrollView rootView,
      @NonNull BaseRatingBar ratingBar, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyGameCmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyGameCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; attachment
    // follows only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.state_empty_game_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyGameCmtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ratingBar;
      BaseRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_cmt_empty;
      TextView emptyText = rootView.findViewById(R.id.tv_cmt_empty);
      if (emptyText == null) {
        break missingId;
      }

      return new StateEmptyGameCmtBinding((NestedScrollView) rootView, ratingBar, emptyText);
    }
    // Reached only through a break, so id holds R.id.ratingBar or R.id.tv_cmt_empty, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
