/*
 * Binds item_trade_dynamic, a ConstraintLayout root with nine required children: four image views
 * and five text views, one of them an RTextView. The inflate overloads build the tree and hand the
 * root to bind. bind looks up each child by id in declaration order and constructs the binding
 * only when all nine exist. If one is missing, bind throws a NullPointerException naming the first
 * absent id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTradeDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivSold;

  @NonNull
  public final ImageView ivUndercarriage;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTradeDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnchor, @NonNull ShapeableImageView ivCover, @NonNull ImageView ivSold,
      @NonNull ImageView ivUndercarriage, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull RTextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivCover = ivCover;
    this.ivSold = ivSold;
    this.ivUndercarriage = ivUndercarriage;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached while still using parent for layout params;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_trade_dynamic, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The lookups run from ivAnchor to tvTitle, so with several children absent, only the earliest
    // in this order is reported.
    missingId: {
      id = 2131297096;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = 2131297125;
      // The found view is cast to ShapeableImageView on assignment; a view of another type with
      // this id throws ClassCastException, not the missing-view exception.
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_sold;
      ImageView ivSold = rootView.findViewById(id);
      if (ivSold == null) {
        break missingId;
      }

      id = R.id.iv_undercarriage;
      ImageView ivUndercarriage = rootView.findViewById(id);
      if (ivUndercarriage == null) {
        break missingId;
      }

      id = 2131298366;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = 2131298568;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298633;
      // tvStatus must be an RTextView, not just any TextView, or the assignment cast throws
      // ClassCastException.
      RTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. The root cast requires a ConstraintLayout
      // root.
      return new ItemTradeDynamicBinding((ConstraintLayout) rootView, ivAnchor, ivCover, ivSold,
          ivUndercarriage, tvAmount, tvName, tvStatus, tvTime, tvTitle);
    }
    // id is the value assigned just before the failing lookup. For example, if only tvTime is
    // missing, the message carries the resource name of the eighth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
