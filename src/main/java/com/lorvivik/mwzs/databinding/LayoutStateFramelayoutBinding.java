/*
 * Binds a layout whose root is a SimpleMultiStateView holding a FrameLayout with id container.
 * inflate builds the tree from R.layout.layout_state_framelayout and hands it to bind. bind finds
 * the container and returns a binding, or throws with the resource name of the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class LayoutStateFramelayoutBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object as getRoot(), because bind uses rootView for both.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  private LayoutStateFramelayoutBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull FrameLayout container, @NonNull SimpleMultiStateView stateView) {
    this.rootView = rootView;
    this.container = container;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, and the parent only supplies layout
    // parameters. Adding the root on the next line needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_state_framelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateFramelayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type raises ClassCastException rather
      // than the missing-view error.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      return new LayoutStateFramelayoutBinding((SimpleMultiStateView) rootView, container,
          stateView);
    }
    // Reached only when container was null, so id still names R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
