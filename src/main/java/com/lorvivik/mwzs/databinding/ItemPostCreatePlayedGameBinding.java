/*
 * Binds the item_post_create_played_game layout into final fields. inflate creates the layout and
 * passes its root to bind. bind looks up three image views, a SingleLineTagFlowLayout and two text
 * views by id, and reuses the root as clRoot. A missing child stops binding with a
 * NullPointerException naming its resource. Only the private constructor assigns the fields, and
 * only bind calls it.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemPostCreatePlayedGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  /**
   * This holds the same object as rootView, since bind assigns the cast root here rather than
   * finding a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The assignment in bind casts whatever view carries this id to SingleLineTagFlowLayout. A view
   * of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final SingleLineTagFlowLayout rvTag;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvText;

  private ItemPostCreatePlayedGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ConstraintLayout clRoot, @NonNull SingleLineTagFlowLayout rvTag,
      @NonNull TextView tvNum, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.clRoot = clRoot;
    this.rvTag = rvTag;
    this.tvNum = tvNum;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCreatePlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCreatePlayedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent.
    // The parent is used only for layout params, and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.item_post_create_played_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreatePlayedGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // The order of checks is ivIcon1, ivIcon2, ivIcon3, rvTag, tvNum, tvText. For example, if
    // ivIcon2 is missing, the message names its id and nothing after it is checked.
    missingId: {
      id = 2131297097;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      // This cast has no null check. It throws ClassCastException if the root is not a
      // ConstraintLayout, and the constructor call below repeats the same cast.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = 2131297983;
      SingleLineTagFlowLayout rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemPostCreatePlayedGameBinding((ConstraintLayout) rootView, ivIcon1, ivIcon2,
          ivIcon3, clRoot, rvTag, tvNum, tvText);
    }
    // The message resolves the numeric id through the root's Resources. An unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
