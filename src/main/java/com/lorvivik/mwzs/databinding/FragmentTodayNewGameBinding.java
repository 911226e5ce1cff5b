/*
 * Wraps the root of the fragment_today_new_game layout, a LinearLayout with no child views exposed
 * as fields. The inflate methods inflate the layout and pass its root to bind, which checks only
 * that the root is non-null and of the right type before storing it.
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

public final class FragmentTodayNewGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTodayNewGameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params while keeping
    // the returned view the layout's root.
    View root = inflater.inflate(R.layout.fragment_today_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayNewGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentTodayNewGameBinding((LinearLayout) rootView);
  }
}
