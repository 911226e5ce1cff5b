/*
 * Binds the item_speed_up_tag layout, a LinearLayout holding one RTextView tag, to typed fields.
 * inflate inflates the layout and passes the result to bind. bind looks up the single child and
 * either returns the binding or throws, naming the missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemSpeedUpTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RTextView tagText;

  private ItemSpeedUpTagBinding(@NonNull LinearLayout root, @NonNull RTextView tagText) {
    this.root = root;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpeedUpTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedUpTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed_up_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedUpTagBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, the block is left and reported below.
    int id;
    // id is set before the lookup so that, if the tag view is absent, the code after the block can
    // report which ID was missing.
    missingId: {
      id = R.id.tag;
      RTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new ItemSpeedUpTagBinding((LinearLayout) rootView, tagText);
    }
    // This line and the throw after it run only after a break, that is, when the tag view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
