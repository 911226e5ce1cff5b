/*
 * Binds item_trade_main, whose root is a ShadowLayout holding seven required children: two image
 * views and five text views. The inflate overloads build the tree and delegate to bind. bind looks
 * up each child by id in order and constructs the binding only if all seven exist. If any is
 * absent, bind throws naming the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTradeMainBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ShapeableImageView ivCover;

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

  private ItemTradeMainBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivAnchor,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull RTextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivCover = ivCover;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.item_trade_main, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups go from ivAnchor to tvTitle, so the first absent child in this order is the one
    // reported.
    missingId: {
      id = 2131297096;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = 2131297125;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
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
      // tvStatus must be an RTextView; a plain TextView with this id throws ClassCastException on
      // assignment.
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

      // Reached only when all seven lookups return non-null. The root cast requires a ShadowLayout
      // root.
      return new ItemTradeMainBinding((ShadowLayout) rootView, ivAnchor, ivCover, tvAmount, tvName,
          tvStatus, tvTime, tvTitle);
    }
    // id holds the lookup that broke out. For example, if tvAmount is missing, the message carries
    // the third id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
