/*
 * Binds activity_base_fixed_list, whose root is a SimpleMultiStateView holding a RecyclerView.
 * bind looks up the RecyclerView by id and throws NullPointerException naming the id if it is
 * missing. The root itself fills both the private root field and the public stateView field.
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

public final class ActivityBaseFixedListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root returned by getRoot, exposed again as a public field.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  private ActivityBaseFixedListBinding(@NonNull SimpleMultiStateView rootView,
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
  public static ActivityBaseFixedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFixedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the inflater returns the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_base_fixed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFixedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not looked up: the root view serves as the state view, so this step cannot take the
      // missing-id path and can fail only on the cast.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      return new ActivityBaseFixedListBinding((SimpleMultiStateView) rootView, recyclerView,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
