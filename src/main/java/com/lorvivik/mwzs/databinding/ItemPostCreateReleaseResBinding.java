/*
 * Binds the item_post_create_release_res layout into final fields. inflate creates the layout and
 * bind finds six children by id, in order, and passes them with the root to the private
 * constructor. The first absent child stops binding with a NullPointerException whose message
 * names that resource. The root must be a ConstraintLayout, since bind casts it.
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

public final class ItemPostCreateReleaseResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, with no cast
   * failure possible.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so an instance exists only after bind has checked all six children for null.
   */
  private ItemPostCreateReleaseResBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvInfo,
      @NonNull TextView tvTime, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCreateReleaseResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCreateReleaseResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_post_create_release_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreateReleaseResBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // Checks run divider, ivIcon, tvTitle, tvInfo, tvTime, tvAction. For example, with tvInfo
    // absent, the message names the id set just before its lookup, and tvTime and tvAction go
    // unchecked.
    missingId: {
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298688;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131298798;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131298822;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // Runs only once all six lookups have found a view. A root of another class fails here with
      // ClassCastException.
      return new ItemPostCreateReleaseResBinding((ConstraintLayout) rootView, divider, ivIcon,
          tvTitle, tvInfo, tvTime, tvAction);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, so that
    // exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
