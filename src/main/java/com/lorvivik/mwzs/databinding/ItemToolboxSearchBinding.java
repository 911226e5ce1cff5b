/*
 * Binds the item_toolbox_search layout to typed view references. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up four child views by id and keeps them, with
 * the root, in final fields. An existing view tree from the same layout can also go straight to
 * bind. Either way, a missing child fails in the same place with the same message.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemToolboxSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivProphet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvOpen;

  private ItemToolboxSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnchor, @NonNull ImageView ivProphet, @NonNull TextView tvName,
      @NonNull RTextView tvOpen) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivProphet = ivProphet;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolboxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolboxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent. attachToRoot
    // false keeps the new view detached, so the addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_toolbox_search, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolboxSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = 2131297118;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivProphet = rootView.findViewById(id);
      if (ivProphet == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      RTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemToolboxSearchBinding((ConstraintLayout) rootView, ivAnchor, ivProphet, tvName,
          tvOpen);
    }
    // id still holds the lookup that failed. For example, if ivAnchor is found but ivProphet is
    // not, the message names ivProphet's id. getResourceName throws Resources.NotFoundException if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
