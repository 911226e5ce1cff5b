/*
 * Binds the item_game_cate_tabs layout, whose FrameLayout root holds one RTextView. Only that
 * RTextView needs a lookup, because the container is the root itself.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemGameCateTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RTextView tvText;

  private ItemGameCateTabsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RTextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCateTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCateTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_cate_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCateTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id gets any value, so a root of the wrong type fails with
      // ClassCastException instead of the missing-ID path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvText;
      RTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGameCateTabsBinding((FrameLayout) rootView, container, tvText);
    }
    // Runs only when the tvText lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
