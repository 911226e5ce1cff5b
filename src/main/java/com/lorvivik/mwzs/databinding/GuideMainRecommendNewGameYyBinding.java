/*
 * Wraps the guide_main_recommend_new_game_yy layout, whose root is a FrameLayout with no exposed
 * children. The binding only hands back that root.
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

public final class GuideMainRecommendNewGameYyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideMainRecommendNewGameYyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainRecommendNewGameYyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainRecommendNewGameYyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's FrameLayout root rather than
    // parent. That root is added to parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_main_recommend_new_game_yy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainRecommendNewGameYyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The given view must be a FrameLayout, or the cast throws ClassCastException. No child
    // lookups follow.
    return new GuideMainRecommendNewGameYyBinding((FrameLayout) rootView);
  }
}
