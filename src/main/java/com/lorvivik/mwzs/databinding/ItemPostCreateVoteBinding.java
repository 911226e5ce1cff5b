/*
 * Binds the item_post_create_vote layout, whose root is an RLinearLayout, to final fields. inflate
 * builds the layout and passes the root to bind. bind finds four children by their R.id constants
 * and builds the binding through the private constructor. The first missing child stops binding
 * with a NullPointerException naming its resource.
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

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

public final class ItemPostCreateVoteBinding implements ViewBinding {
  /**
   * Typed as RLinearLayout, so getRoot returns that class and bind's cast requires the layout root
   * to be one.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvOptionsNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemPostCreateVoteBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvOptionsNum, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvOptionsNum = tvOptionsNum;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCreateVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCreateVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind receives the layout
    // root, not the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_create_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreateVoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // Checks run ivDelete, tvOptionsNum, tvTitle, tvType. If tvTitle is missing, its id is
    // reported and tvType is not checked.
    missingId: {
      id = R.id.iv_vote_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_vote_options_num;
      TextView tvOptionsNum = rootView.findViewById(id);
      if (tvOptionsNum == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not an RLinearLayout fails at this cast with ClassCastException.
      return new ItemPostCreateVoteBinding((RLinearLayout) rootView, ivDelete, tvOptionsNum,
          tvTitle, tvType);
    }
    // An unresolvable id makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
