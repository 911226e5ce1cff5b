/*
 * Wraps the dialog_avatar_list layout, whose root is a SimpleMultiStateView holding a
 * RecyclerView. bind finds the RecyclerView by id and reuses the root itself as stateView, so
 * getRoot and stateView return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class DialogAvatarListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView stateView;

  private DialogAvatarListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_avatar_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The inflate call above never
      // attaches, so this is the only place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here: the root view doubles as the state view. A layout whose root is
      // not a SimpleMultiStateView therefore fails with ClassCastException rather than with the
      // missing-id error.
      final SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      return new DialogAvatarListBinding((SimpleMultiStateView) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
