/*
 * Inflates and binds the item_coupon_center layout, whose ConstraintLayout root doubles as the
 * container field. inflate produces the view unattached, optionally adds it to parent, then calls
 * bind. bind casts the root first, then resolves the title, get button and money text by id in
 * that order. It either returns a complete holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * 领券中心
 */
public final class ItemCouponCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same instance getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView getButton;

  @NonNull
  public final TextView moneyText;

  private ItemCouponCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView getButton, @NonNull TextView moneyText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.getButton = getButton;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call so the root is attached at most once.
    View root = inflater.inflate(R.layout.item_coupon_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // This cast precedes the lookups, so a root of another type throws ClassCastException before
      // any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run title, get, money. If both tv_get and tv_money are absent, only tv_get is
      // reported.
      id = R.id.tv_coupon_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView getButton = rootView.findViewById(id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so both fields hold one object.
      return new ItemCouponCenterBinding((ConstraintLayout) rootView, container, titleText,
          getButton, moneyText);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
