/*
 * Binds the item_task_tag layout: a ConstraintLayout root plus a divider view and a tag-name
 * TextView. inflate and inflateAndAttach inflate the layout and delegate to bind. bind reuses the
 * root as clTag, finds the other two children in order, and throws with the resource name of the
 * first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemTaskTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTagName;

  private ItemTaskTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTag, @NonNull View divider, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.clTag = clTag;
    this.divider = divider;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTagBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clTag is the root view itself, so it needs no lookup and no id is recorded for it. The
      // same object is also stored as rootView.
      ConstraintLayout clTag = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = rootView.findViewById(R.id.tvTagName);
      if (tvTagName == null) {
        break missingId;
      }

      return new ItemTaskTagBinding((ConstraintLayout) rootView, clTag, divider, tvTagName);
    }
    // getResourceName turns the recorded id into a package:type/entry string. For example, if
    // divider is found but tvTagName is not, the message names the tvTagName resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
