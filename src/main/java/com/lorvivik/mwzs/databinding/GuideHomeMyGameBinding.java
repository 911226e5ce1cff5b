/*
 * Wraps the guide_home_my_game layout, whose root is a LinearLayout and which exposes no child
 * views, so the binding holds only that root.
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

public final class GuideHomeMyGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideHomeMyGameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned and then cast in
    // bind. Attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.guide_home_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeMyGameBinding bind(@NonNull View rootView) {
    // Only the root is checked, because there are no children to look up. A null root fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideHomeMyGameBinding((LinearLayout) rootView);
  }
}
