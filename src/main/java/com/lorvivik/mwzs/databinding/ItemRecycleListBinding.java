/*
 * Gives typed, final references to the views of the item_recycle_list layout, whose root is an
 * RConstraintLayout. inflate creates the layout and passes its root to bind. bind resolves twelve
 * required children by ID and builds the instance, or throws with the name of the first ID it
 * could not resolve.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Several field names differ from the IDs they are bound to; for example, ivExpire21 holds the
 * view with ID iv_expire and tvWaitCheck2 the one with ID tv_wait_check. To find which view a
 * field holds, read the lookups in bind rather than the field name.
 */
public final class ItemRecycleListBinding implements ViewBinding {
  /**
   * Stored from the cast in bind; getRoot returns it with the RConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpire21;

  @NonNull
  public final ImageView ivExpire22;

  @NonNull
  public final ImageView ivRecycle2;

  @NonNull
  public final RLinearLayout llServer2;

  @NonNull
  public final TextView tvAccount2;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final RTextView tvRedeem2;

  @NonNull
  public final TextView tvServer2;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvExpire2;

  @NonNull
  public final TextView tvWaitCheck2;

  /**
   * Only bind calls this, after confirming every view exists, so the constructor stores its
   * arguments without checks.
   */
  private ItemRecycleListBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView ivExpire21,
      @NonNull ImageView ivExpire22, @NonNull ImageView ivRecycle2,
      @NonNull RLinearLayout llServer2, @NonNull TextView tvAccount2, @NonNull TextView tvLabel2,
      @NonNull TextView tvTxt2, @NonNull RTextView tvRedeem2, @NonNull TextView tvServer2,
      @NonNull TextView tvValue, @NonNull TextView tvExpire2, @NonNull TextView tvWaitCheck2) {
    this.rootView = rootView;
    this.ivExpire21 = ivExpire21;
    this.ivExpire22 = ivExpire22;
    this.ivRecycle2 = ivRecycle2;
    this.llServer2 = llServer2;
    this.tvAccount2 = tvAccount2;
    this.tvLabel2 = tvLabel2;
    this.tvTxt2 = tvTxt2;
    this.tvRedeem2 = tvRedeem2;
    this.tvServer2 = tvServer2;
    this.tvValue = tvValue;
    this.tvExpire2 = tvExpire2;
    this.tvWaitCheck2 = tvWaitCheck2;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which leaves the root detached and without parent-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; adding it to parent below keeps
    // the parameters derived from parent.
    View root = inflater.inflate(R.layout.item_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecycleListBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id then holds its ID.
    int id;
    // The first failed lookup jumps past the constructor call; for example, with iv_expire present
    // and iv_expire_2_2 absent, id is R.id.iv_expire_2_2 when the block exits.
    missingId: {
      id = R.id.iv_expire;
      ImageView ivExpire21 = rootView.findViewById(id);
      if (ivExpire21 == null) {
        break missingId;
      }

      id = R.id.iv_expire_2_2;
      ImageView ivExpire22 = rootView.findViewById(id);
      if (ivExpire22 == null) {
        break missingId;
      }

      id = R.id.iv_recycle;
      ImageView ivRecycle2 = rootView.findViewById(id);
      if (ivRecycle2 == null) {
        break missingId;
      }

      id = R.id.ll_server;
      RLinearLayout llServer2 = rootView.findViewById(id);
      if (llServer2 == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount2 = rootView.findViewById(id);
      if (tvAccount2 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_txt_2;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      RTextView tvRedeem2 = rootView.findViewById(id);
      if (tvRedeem2 == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer2 = rootView.findViewById(id);
      if (tvServer2 == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_expire_2;
      TextView tvExpire2 = rootView.findViewById(id);
      if (tvExpire2 == null) {
        break missingId;
      }

      id = R.id.tv_wait_check;
      TextView tvWaitCheck2 = rootView.findViewById(id);
      if (tvWaitCheck2 == null) {
        break missingId;
      }

      // rootView must itself be an RConstraintLayout; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new ItemRecycleListBinding((RConstraintLayout) rootView, ivExpire21, ivExpire22,
          ivRecycle2, llServer2, tvAccount2, tvLabel2, tvTxt2, tvRedeem2, tvServer2, tvValue,
          tvExpire2, tvWaitCheck2);
    }
    // The ID is resolved to its full resource name only on this failure path, so a successful bind
    // never calls getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
