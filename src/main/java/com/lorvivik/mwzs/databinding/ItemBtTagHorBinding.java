/*
 * Wraps the item_bt_tag_hor layout, whose FrameLayout root holds one required TextView. bind
 * treats the root view itself as the container, so root and container always refer to the same
 * object. The single child lookup throws a NullPointerException naming its id when the text view
 * is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * A view Binding object for item_bt_tag_hor.xml file.
 */
public final class ItemBtTagHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textView;

  private ItemBtTagHorBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull TextView textView) {
    this.root = root;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBtTagHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtTagHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from the parent, and attachment is done
    // separately below only when requested.
    View root = inflater.inflate(R.layout.item_bt_tag_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtTagHorBinding bind(@NonNull View rootView) {
    // The cast happens before any child lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the text id is checked.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The same view is passed twice, as the private root and as the public container field.
      return new ItemBtTagHorBinding((FrameLayout) rootView, container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
