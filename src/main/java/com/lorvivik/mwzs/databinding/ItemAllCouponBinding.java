/*
 * Binds the item_all_coupon layout, a ConstraintLayout holding image, text, list and tag-flow
 * views, to typed fields. The inflate overloads build the tree and delegate to bind, which finds
 * each required child by ID in a fixed order and throws NullPointerException on the first one
 * missing. getRoot returns the ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemAllCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDesc;

  private ItemAllCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RecyclerView recyclerView,
      @NonNull SingleLineTagFlowLayout tagFlowLayout, @NonNull TextView tv1,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.tv1 = tv1;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the layout parameters are not resolved against a
    // container and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters and adds the view afterwards. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_all_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the missing view. If
    // recyclerView is absent, both images have been found, id is R.id.recyclerView, and
    // tagFlowLayout, tv1 and tvDesc are skipped.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      // The view with this ID must be a SingleLineTagFlowLayout, or ClassCastException is thrown
      // instead of the missing-view error.
      SingleLineTagFlowLayout tagFlowLayout = (SingleLineTagFlowLayout) rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemAllCouponBinding((ConstraintLayout) rootView, firstImage, secondImage,
          recyclerView, tagFlowLayout, tv1, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
