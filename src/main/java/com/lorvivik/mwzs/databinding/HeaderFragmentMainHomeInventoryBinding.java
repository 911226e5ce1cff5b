/*
 * Binds the header_fragment_main_home_inventory layout, exposing one ImageView found under
 * iv_banner beneath a ConstraintLayout root. inflate creates the tree and attaches it if asked.
 * bind then either returns the holder or throws a NullPointerException whose message names the
 * missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * Implements ViewBinding so callers can use getRoot generically; here getRoot returns the
 * ConstraintLayout type directly.
 */
public final class HeaderFragmentMainHomeInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private HeaderFragmentMainHomeInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentMainHomeInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentMainHomeInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fragment_main_home_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentMainHomeInventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_banner;
      // Any ImageView subclass under iv_banner passes this cast.
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      return new HeaderFragmentMainHomeInventoryBinding((ConstraintLayout) rootView, bannerImage);
    }
    // For example, without iv_banner the message ends with com.lorvivik.mwzs:id/iv_banner, the
    // package:type/entry form that getResourceName produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
