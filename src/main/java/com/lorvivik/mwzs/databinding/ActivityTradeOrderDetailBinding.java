/*
 * Holds direct references to the views of the trade order detail screen, so callers can reach them
 * without repeated lookups. The only way to get an instance is bind, which both inflate overloads
 * reach after inflating R.layout.activity_trade_order_detail. bind finds each required child by
 * id, stopping at the first one missing, and either builds the binding or throws. Each view is
 * stored once in a final field, so the binding stays tied to the one tree it was built from.
 * Callers put getRoot() on screen; nothing here changes the views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * <p>ViewBinding class for the layout activity_trade_order_detail</p>
 */
public final class ActivityTradeOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and it is typed
   * FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout buyerLayout;

  @NonNull
  public final LinearLayout sellerLayout;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView remarkText;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private ActivityTradeOrderDetailBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backIcon,
      @NonNull ImageView shareIcon, @NonNull LinearLayout orderInfoLayout,
      @NonNull ImageView copyIcon, @NonNull ImageView statusIcon, @NonNull ImageView avatarIcon,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout payLayout, @NonNull LinearLayout buyerLayout,
      @NonNull LinearLayout sellerLayout, @NonNull TextView orderNoText,
      @NonNull RTextView cancelButton, @NonNull TextView createTimeText,
      @NonNull MediumBoldTextView titleText, @NonNull RTextView actionButton,
      @NonNull TextView amountText, @NonNull TextView statusText, @NonNull TextView remarkText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.orderInfoLayout = orderInfoLayout;
    this.copyIcon = copyIcon;
    this.statusIcon = statusIcon;
    this.avatarIcon = avatarIcon;
    this.arrowIcon = arrowIcon;
    this.priceLayout = priceLayout;
    this.payLayout = payLayout;
    this.buyerLayout = buyerLayout;
    this.sellerLayout = sellerLayout;
    this.orderNoText = orderNoText;
    this.cancelButton = cancelButton;
    this.createTimeText = createTimeText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.statusText = statusText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTradeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the layout's root takes no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the root itself afterwards. That way the
    // View returned is the layout's own root rather than the parent, and bind needs that root to
    // cast and search.
    View root = inflater.inflate(R.layout.activity_trade_order_detail, parent, false);
    if (attachToParent) {
      // This is the only place parent is used, so a null parent is harmless when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeOrderDetailBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that was not found. A full run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = rootView.findViewById(id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.iv_copy_icon;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar_icon;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.buyer_layout;
      LinearLayout buyerLayout = rootView.findViewById(id);
      if (buyerLayout == null) {
        break missingId;
      }

      id = R.id.seller_layout;
      LinearLayout sellerLayout = rootView.findViewById(id);
      if (sellerLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_no_text;
      TextView orderNoText = rootView.findViewById(id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_button;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_arrive_create_time_text;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      // This lookup uses a literal integer id instead of an R constant. If it fails, the error
      // still reports the id's resource name through getResourceName.
      id = 2131298568;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_action_button;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The remark view is looked up with an id from the com.lorvivik.libumeng R class rather than
      // this module's R; findViewById still searches this tree.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check. A tree whose root is another class gets
      // past every child lookup and then throws ClassCastException here.
      return new ActivityTradeOrderDetailBinding((FrameLayout) rootView, contentLayout, backIcon,
          shareIcon, orderInfoLayout, copyIcon, statusIcon, avatarIcon, arrowIcon, priceLayout,
          payLayout, buyerLayout, sellerLayout, orderNoText, cancelButton, createTimeText, titleText,
          actionButton, amountText, statusText, remarkText);
    }
    // For example, if iv_arrow is absent, id still equals R.id.iv_arrow and the message names that
    // entry. getResourceName throws Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
