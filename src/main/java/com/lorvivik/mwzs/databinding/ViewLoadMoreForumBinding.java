/*
 * Wraps an inflated view_load_more_forum layout in typed references. inflate builds the tree and
 * calls bind; bind resolves four child views by ID, stops at the first one that is absent, and
 * otherwise returns a binding whose root is the layout's FrameLayout.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ViewLoadMoreForumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView tvEnd;

  private ViewLoadMoreForumBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadEndView, @NonNull FrameLayout loadFailView,
      @NonNull LinearLayout loadingView, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so layout_* attributes on the layout's root get no parent
    // to build params from, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_more_forum, parent, false);
    // The root is added only after inflation succeeds, and parent must be non-null when this flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreForumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error path; id always holds the
    // last ID looked up.
    missingId: {
      id = R.id.load_more_load_end_view;
      FrameLayout loadEndView = (FrameLayout) rootView.findViewById(id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = (FrameLayout) rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means bind only accepts roots of that type; findViewById
      // also matches the root itself, not just its children.
      return new ViewLoadMoreForumBinding((FrameLayout) rootView, loadEndView, loadFailView,
          loadingView, tvEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
