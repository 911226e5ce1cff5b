/*
 * Exposes the divider and the tag RecyclerView of the popu_topic_tag_filter layout, whose root is
 * a LinearLayout. inflate produces the root, and bind looks up the two children in order. bind
 * returns the holder when both exist and otherwise throws a NullPointerException that names the
 * missing id's resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class PopuTopicTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvTag;

  private PopuTopicTagFilterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuTopicTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuTopicTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only on request, so bind always receives
    // the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popu_topic_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuTopicTagFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297557;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297781;
      RecyclerView rvTag = (RecyclerView) rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the root of this layout, not one
      // of its children.
      return new PopuTopicTagFilterBinding((LinearLayout) rootView, divider, rvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
