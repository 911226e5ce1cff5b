/*
 * Binds the fragment_installed_game layout, a LinearLayout root with an SLRefreshLayout, a
 * SimpleMultiStateView and a TextView, to typed final fields. Both inflate paths end in bind. bind
 * checks the three children in that order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentInstalledGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView textView;

  private FragmentInstalledGameBinding(@NonNull LinearLayout rootView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstalledGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentInstalledGameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_installed_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first so the exception reports the view that was actually missing. For
   * example, if the refresh layout and state view are present but textView is not, id holds
   * R.id.textView when the block is left.
   */
  @NonNull
  public static FragmentInstalledGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(R.id.stateView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root cast is unguarded, so a root other than a LinearLayout throws ClassCastException
      // rather than the missing-view error.
      return new FragmentInstalledGameBinding((LinearLayout) rootView, refreshLayout, stateView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
