/*
 * Binds the fragment_main_tab_wind_vane layout, whose only required child is the included list
 * layout. bind finds that child and wraps it in an ActivityBaseListBinding, which callers use to
 * reach the list's own views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FragmentMainTabWindVaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. It is built from the view with id include_list and gives typed
   * access to the included layout's children.
   */
  @NonNull
  public final ActivityBaseListBinding includeList;

  private FragmentMainTabWindVaneBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityBaseListBinding includeList) {
    this.rootView = rootView;
    this.includeList = includeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabWindVaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabWindVaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches the root by hand only when asked. A non-null
    // parent is needed in that case.
    View root = inflater.inflate(R.layout.fragment_main_tab_wind_vane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabWindVaneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_list;
      View includeList = rootView.findViewById(id);
      if (includeList == null) {
        break missingId;
      }
      // Runs only after the include view is known to exist, so the nested bind always receives a
      // non-null root.
      ActivityBaseListBinding binding_includeList = ActivityBaseListBinding.bind(includeList);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentMainTabWindVaneBinding((LinearLayout) rootView, binding_includeList);
    }
    // Reached only when the include view is absent, so id then holds R.id.include_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
