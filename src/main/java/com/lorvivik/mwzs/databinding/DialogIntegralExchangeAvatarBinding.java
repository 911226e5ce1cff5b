/*
 * Inflates or wraps the avatar-exchange dialog layout, a ConstraintLayout, and binds nine child
 * views: a checkbox, an image, several text views and two buttons. The inflate overloads feed into
 * bind, which searches for each id in turn. It either constructs the binding with all nine views
 * or throws naming the first absent id, so callers never see null fields. The fields are final and
 * set only in the constructor, so each stays tied to the view object found at bind time.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogIntegralExchangeAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView avatarView;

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
  public final TextView descView;

  @NonNull
  public final TextView tipsTitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so bind is the only path that creates instances, and the non-null contract on every
   * field rests on its checks.
   */
  private DialogIntegralExchangeAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView avatarView, @NonNull TextView subtitleView,
      @NonNull RTextView confirmButton, @NonNull TextView amountView,
      @NonNull RTextView cancelButton, @NonNull TextView descView, @NonNull TextView tipsTitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.confirmButton = confirmButton;
    this.amountView = amountView;
    this.cancelButton = cancelButton;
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
  public static DialogIntegralExchangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralExchangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent, when given, only to produce layout
    // params for the root. Attaching is left to the addView call below, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_integral_exchange_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralExchangeAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups run in field order, and when several views are absent only the earliest is
    // reported. For example, missing iv_avatar and tv_desc gives an error about iv_avatar, since
    // the break skips the remaining searches.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; another root type fails here
      // with ClassCastException after all lookups succeed.
      return new DialogIntegralExchangeAvatarBinding((ConstraintLayout) rootView, checkBox,
          avatarView, subtitleView, confirmButton, amountView, cancelButton, descView, tipsTitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
