/*
 * Binds the dialog_game_info_coupon layout, a LinearLayout with a close icon, a
 * MaxHeightRecyclerView and a title text, to final fields. bind checks close_icon, coupon_list and
 * the libumeng tv_title in that order. It either returns the binding or throws naming the first
 * missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView;

public final class DialogGameInfoCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as MaxHeightRecyclerView, so a plain RecyclerView under coupon_list fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaxHeightRecyclerView couponList;

  @NonNull
  public final TextView title;

  private DialogGameInfoCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull MaxHeightRecyclerView couponList, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.couponList = couponList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameInfoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameInfoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is set; that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_info_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameInfoCouponBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      MaxHeightRecyclerView couponList = rootView.findViewById(id);
      if (couponList == null) {
        break missingId;
      }

      // The title id comes from com.lorvivik.libumeng's R class, and its view is stored under the
      // field name title.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogGameInfoCouponBinding((LinearLayout) rootView, closeIcon, couponList, title);
    }
    // The message uses the full resource name of the failed id. For example, a layout lacking
    // coupon_list reports that name once close_icon has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
