/*
 * Binds the state_game_detail_shelf layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks for the image view, the status bar view and the text view
 * in that order. It builds the instance only if all three exist. The first absent one ends the
 * search and is reported by resource name in a NullPointerException.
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
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class StateGameDetailShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView textView;

  private StateGameDetailShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull StatusBarView statusBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.statusBar = statusBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateGameDetailShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateGameDetailShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's root. A non-null parent
    // still provides the layout parameters.
    View root = inflater.inflate(R.layout.state_game_detail_shelf, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw, so callers must pass a
      // parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateGameDetailShelfBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    // Each lookup that fails stores its id and breaks out of this block. For example, if
    // status_bar and text_view are both absent, the status_bar check breaks first, so only
    // status_bar appears in the message.
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }
      StatusBarView statusBar = rootView.findViewById(R.id.status_bar);
      if (statusBar == null) {
        id = R.id.status_bar;
        break missingId;
      }
      TextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        id = R.id.text_view;
        break missingId;
      }
      // The cast requires rootView to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all three views are present.
      return new StateGameDetailShelfBinding((ConstraintLayout) rootView, imageView, statusBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
