/*
 * Holds the LinearLayout root of the guide_main_find layout and nothing else, since the layout
 * exposes no child views.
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

public final class GuideMainFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMainFindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind casts.
    // Attaching to parent happens afterwards when requested.
    View root = inflater.inflate(R.layout.guide_main_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainFindBinding bind(@NonNull View rootView) {
    // No children are searched, so the only check is that a root was given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideMainFindBinding((LinearLayout) rootView);
  }
}
