/*
 * Inflates or wraps the dialog_integral_exchange_qb layout, a ConstraintLayout, and binds ten
 * child views, including an REditText and two RTextView buttons. Every inflate path ends in bind,
 * which checks each id in order. It constructs the binding only when all ten exist, and otherwise
 * throws with the name of the first absent id. Fields are final and assigned once, so a binding
 * instance refers to one inflated hierarchy for its whole life.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogIntegralExchangeQbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final REditText qbEdit;

  /**
   * Holds the view with id iv_avatar, the same id DialogIntegralExchangeAvatarBinding reads into
   * avatarView.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RTextView confirmButton;

  /**
   * Holds the view found under id tv_coin.
   */
  @NonNull
  public final TextView amountView;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView qqTitleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView tipsTitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Reachable only from bind, which guarantees each argument is non-null before calling it.
   */
  private DialogIntegralExchangeQbBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText qbEdit, @NonNull ImageView iconView, @NonNull TextView subtitleView,
      @NonNull RTextView confirmButton, @NonNull TextView amountView,
      @NonNull RTextView cancelButton, @NonNull TextView qqTitleView, @NonNull TextView descView,
      @NonNull TextView tipsTitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.qbEdit = qbEdit;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.confirmButton = confirmButton;
    this.amountView = amountView;
    this.cancelButton = cancelButton;
    this.qqTitleView = qqTitleView;
    this.descView = descView;
    this.tipsTitleView = tipsTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralExchangeQbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralExchangeQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true. Parent still supplies layout
    // params and the addView below then attaches it, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_integral_exchange_qb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralExchangeQbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With ten lookups, the reported id is the first absent one in this order: if qb_edit exists
    // but tv_qq_title and tv_title do not, the error names tv_qq_title.
    missingId: {
      id = R.id.qb_edit;
      REditText qbEdit = rootView.findViewById(id);
      if (qbEdit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_qq_title;
      TextView qqTitleView = rootView.findViewById(id);
      if (qqTitleView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tipsTitleView = rootView.findViewById(id);
      if (tipsTitleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type raises ClassCastException
      // here rather than the missing-view error.
      return new DialogIntegralExchangeQbBinding((ConstraintLayout) rootView, qbEdit, iconView,
          subtitleView, confirmButton, amountView, cancelButton, qqTitleView, descView,
          tipsTitleView, titleView);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/tv_qq_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
