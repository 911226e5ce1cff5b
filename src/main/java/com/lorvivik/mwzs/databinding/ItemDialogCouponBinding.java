/*
 * Gives typed access to the item_dialog_coupon layout, a ConstraintLayout root holding fourteen
 * required child views, from text and image views to plain Views and an RView. inflate creates the
 * tree and passes it to bind, which resolves every child by id in a fixed order and only then
 * builds the binding. The instance holds nothing but these final references, all taken from one
 * root, so it belongs to a single inflated tree and a new tree needs a new binding.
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

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CouponAmountTextView;

public final class ItemDialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView infoText;

  /**
   * Typed as the app's CouponAmountTextView, so the view under tv_money must be that class or a
   * subclass, or the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CouponAmountTextView moneyText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView requireText;

  @NonNull
  public final TextView rmbText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View bgTopLeft;

  @NonNull
  public final View bgTopRight;

  @NonNull
  public final View clickArea;

  @NonNull
  public final View getArea;

  @NonNull
  public final RView whiteBg;

  /**
   * Takes the views in the same order bind resolves them; bind has already checked each one for
   * null.
   */
  private ItemDialogCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView titleText, @NonNull RTextView submitButton,
      @NonNull TextView infoText, @NonNull CouponAmountTextView moneyText,
      @NonNull TextView subText, @NonNull TextView requireText, @NonNull TextView rmbText,
      @NonNull TextView labelText, @NonNull View bgTopLeft, @NonNull View bgTopRight,
      @NonNull View clickArea, @NonNull View getArea, @NonNull RView whiteBg) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.infoText = infoText;
    this.moneyText = moneyText;
    this.subText = subText;
    this.requireText = requireText;
    this.rmbText = rmbText;
    this.labelText = labelText;
    this.bgTopLeft = bgTopLeft;
    this.bgTopRight = bgTopRight;
    this.clickArea = clickArea;
    this.getArea = getArea;
    this.whiteBg = whiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_coupon, parent, false);
    // Attaching here rather than inside inflate keeps the returned root the inflated view; parent
    // must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCouponBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The check order decides which id is reported when several are absent: if both iv_arrow and
      // tv_get are missing, only iv_arrow is named.
      ImageView arrowIcon = rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.tv_coupon_title);
      if (titleText == null) {
        id = R.id.tv_coupon_title;
        break missingId;
      }

      RTextView submitButton = rootView.findViewById(R.id.tv_get);
      if (submitButton == null) {
        id = R.id.tv_get;
        break missingId;
      }

      TextView infoText = rootView.findViewById(R.id.tv_info);
      if (infoText == null) {
        id = R.id.tv_info;
        break missingId;
      }

      CouponAmountTextView moneyText = rootView.findViewById(R.id.tv_money);
      if (moneyText == null) {
        id = R.id.tv_money;
        break missingId;
      }

      // tv_sub_text is one app-wide id, but the search is limited to this root and its
      // descendants, so the same id in other layouts does not interfere.
      TextView subText = rootView.findViewById(R.id.tv_sub_text);
      if (subText == null) {
        id = R.id.tv_sub_text;
        break missingId;
      }

      TextView requireText = rootView.findViewById(R.id.tv_require);
      if (requireText == null) {
        id = R.id.tv_require;
        break missingId;
      }

      TextView rmbText = rootView.findViewById(R.id.tv_rmb);
      if (rmbText == null) {
        id = R.id.tv_rmb;
        break missingId;
      }

      TextView labelText = rootView.findViewById(R.id.tv_type);
      if (labelText == null) {
        id = R.id.tv_type;
        break missingId;
      }

      View bgTopLeft = rootView.findViewById(R.id.view_bg_top_left);
      if (bgTopLeft == null) {
        id = R.id.view_bg_top_left;
        break missingId;
      }

      View bgTopRight = rootView.findViewById(R.id.view_bg_top_right);
      if (bgTopRight == null) {
        id = R.id.view_bg_top_right;
        break missingId;
      }

      View clickArea = rootView.findViewById(R.id.view_click);
      if (clickArea == null) {
        id = R.id.view_click;
        break missingId;
      }

      View getArea = rootView.findViewById(R.id.view_get);
      if (getArea == null) {
        id = R.id.view_get;
        break missingId;
      }

      RView whiteBg = rootView.findViewById(R.id.view_white_bg);
      if (whiteBg == null) {
        id = R.id.view_white_bg;
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the ConstraintLayout cast comes last, so a
      // missing child is reported before a wrong root type.
      return new ItemDialogCouponBinding((ConstraintLayout) rootView, arrowIcon, titleText,
          submitButton, infoText, moneyText, subText, requireText, rmbText, labelText, bgTopLeft,
          bgTopRight, clickArea, getArea, whiteBg);
    }
    // Turns the failing int id into its full name, for example com.lorvivik.mwzs:id/view_white_bg,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
