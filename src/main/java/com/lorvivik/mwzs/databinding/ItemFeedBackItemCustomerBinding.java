/*
 * Wraps the feedback customer item layout, an RFrameLayout root holding an ImageView and a
 * TextView, so callers reach those children through final fields. Both inflate overloads end in
 * bind, which looks up each child by ID and either builds the holder or throws, naming the first
 * ID it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.lorvivik.mwzs.R;

public final class ItemFeedBackItemCustomerBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemFeedBackItemCustomerBinding(@NonNull RFrameLayout root, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedBackItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the check below. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feed_back_item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackItemCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first child
    // not found. For example, if the icon is found but the title is not, the break happens with id
    // at R.id.title.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFeedBackItemCustomerBinding((RFrameLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
