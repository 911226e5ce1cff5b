/*
 * Binds the guide_view layout, which consists of a single ImageView root, so getRoot returns that
 * image view directly.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class GuideViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GuideViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ImageView root itself because attachToRoot is false. Attaching to
    // parent is done separately when asked.
    View root = inflater.inflate(R.layout.guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view passed in must be an ImageView, since this layout's root is one and there is
    // nothing else to find.
    return new GuideViewBinding((ImageView) rootView);
  }
}
