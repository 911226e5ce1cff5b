/*
 * Binds the topic inventory item layout, rooted in a ShadowLayout, by resolving a cover image, a
 * RecyclerView, a title and a top view in that order. inflate creates and optionally attaches the
 * view tree, then defers to bind. bind either returns a binding with all four children set or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

/**
 * Generated binding for {@code item_inventory_topic.xml}.
 */
public final class ItemInventoryTopicBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  private ItemInventoryTopicBinding(@NonNull ShadowLayout rootLayout,
      @NonNull ImageView coverImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * Narrows the root type to ShadowLayout so callers need no cast.
   */
  @Override @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInventoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventory_topic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out of this block skips the constructor call, so a partly resolved binding is never
    // returned.
    missingId: {
      // The id is an integer literal; the lookup and the id kept for the error message both use
      // it, so they must change together.
      id = 2131296984;
      ImageView coverImage = rootView.findViewById(2131296984);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      // This id constant comes from com.lorvivik.libumeng.R rather than this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Held as a plain View, so any view type under v_top satisfies the lookup.
      id = R.id.v_top;
      View dividerView = rootView.findViewById(R.id.v_top);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemInventoryTopicBinding((ShadowLayout) rootView, coverImage, recyclerView,
          titleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
