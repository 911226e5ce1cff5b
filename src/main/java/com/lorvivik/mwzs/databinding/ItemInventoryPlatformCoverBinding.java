/*
 * Gives typed access to the cover ImageView of the platform cover item layout: inflate builds the
 * view tree and bind resolves the child once, and bind requires a ConstraintLayout root.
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
 * Generated binding for {@code item_inventory_platform_cover.xml}.
 */
public final class ItemInventoryPlatformCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  private ItemInventoryPlatformCoverBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView coverImage) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInventoryPlatformCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryPlatformCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the root get layout params from
    // the parent without being added to it yet.
    View root = inflater.inflate(R.layout.item_inventory_platform_cover, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryPlatformCoverBinding bind(@NonNull View rootView) {
    // The lookup and the error message both use the same integer literal id, so a change to one
    // must also be made to the other.
    ImageView coverImage = rootView.findViewById(2131296984);
    if (coverImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(2131296984)));
    }
    // The cast throws ClassCastException when the root is not a ConstraintLayout.
    return new ItemInventoryPlatformCoverBinding((ConstraintLayout) rootView, coverImage);
  }
}
