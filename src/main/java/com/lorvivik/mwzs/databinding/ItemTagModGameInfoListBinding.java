/*
 * Holds final references to the views of the item_tag_mod_game_info_list layout: an ImageView and
 * an RTextView under a ConstraintLayout root. inflate and inflateAndAttach inflate the layout and
 * hand its root to bind, and bind can also be called on a root inflated elsewhere. bind looks each
 * child up once and keeps the results in final fields, or throws if one of them is absent.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTagModGameInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RTextView tvName;

  private ItemTagModGameInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTag, @NonNull RTextView tvName) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagModGameInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTagModGameInfoListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // parent without adding the view. Attaching happens below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_tag_mod_game_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagModGameInfoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves id naming the first
    // view that was not found. For example, if ivTag is found but tvName is not, id ends as
    // R.id.tvName.
    missingId: {
      id = 2131296984;
      ImageView ivTag = rootView.findViewById(2131296984);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      RTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTagModGameInfoListBinding((ConstraintLayout) rootView, ivTag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
