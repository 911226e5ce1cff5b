/*
 * Binds the activity_video_list layout, rooted in a SimpleMultiStateView, to two image views, a
 * RecyclerView and a StatusBarView, and also exposes the root as multiStateView. The inflate
 * overloads inflate the layout detached, optionally add it to the parent, and hand it to bind.
 * bind checks each id in a fixed order and constructs the binding only when all lookups succeed. A
 * missing view ends the search with a NullPointerException naming its resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  private ActivityVideoListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so passing a parent with attachToParent false yields a detached
    // root that the caller must add. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Records the current lookup's id so the message after the block can name it.
    int id;
    missingId: {
      id = 2131297033;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type; it runs before
      // the status bar lookup, so that lookup is then never reached.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityVideoListBinding((SimpleMultiStateView) rootView, firstImageView,
          secondImageView, recyclerView, multiStateView, statusBarView);
    }
    // Resolves the id of the failed lookup into a resource name; this throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
