/*
 * Binds the dialog_recycle_pay layout, rooted at a LinearLayoutCompat, and exposes four
 * RRadioButtons, their RadioGroup, two RTextView buttons and an amount TextView. The inflate
 * overloads build the tree and call bind, which checks each child in a fixed order and throws with
 * the resource name of the first one missing. The radio buttons and the group are separate fields;
 * the binding itself neither links them nor tracks a selection.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogRecyclePayBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayoutCompat; bind casts to that type, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RRadioButton alipayRadio;

  @NonNull
  public final RRadioButton alipayQrRadio;

  @NonNull
  public final RRadioButton wechatRadio;

  @NonNull
  public final RRadioButton wechatQrRadio;

  /**
   * payGroup is looked up independently of the four buttons; bind does not check that the buttons
   * sit inside it.
   */
  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RTextView redeemButton;

  private DialogRecyclePayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RRadioButton alipayRadio, @NonNull RRadioButton alipayQrRadio,
      @NonNull RRadioButton wechatRadio, @NonNull RRadioButton wechatQrRadio,
      @NonNull RadioGroup payGroup, @NonNull RTextView cancelButton, @NonNull TextView amountText,
      @NonNull RTextView redeemButton) {
    this.rootView = rootView;
    this.alipayRadio = alipayRadio;
    this.alipayQrRadio = alipayQrRadio;
    this.wechatRadio = wechatRadio;
    this.wechatQrRadio = wechatQrRadio;
    this.payGroup = payGroup;
    this.cancelButton = cancelButton;
    this.amountText = amountText;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclePayBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogRecyclePayBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recycle_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the binding wraps this layout even after it
    // has been added to a parent.
    return bind(root);
  }

  @NonNull
  public static DialogRecyclePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_alipay;
      RRadioButton alipayRadio = rootView.findViewById(id);
      if (alipayRadio == null) {
        break missingId;
      }

      id = R.id.rb_alipay_qr;
      RRadioButton alipayQrRadio = rootView.findViewById(id);
      if (alipayQrRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      RRadioButton wechatRadio = rootView.findViewById(id);
      if (wechatRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay_qr;
      RRadioButton wechatQrRadio = rootView.findViewById(id);
      if (wechatQrRadio == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup payGroup = rootView.findViewById(id);
      if (payGroup == null) {
        break missingId;
      }

      // This literal id has the same value as DialogPostCmtLongClickBinding's header text, but
      // here the view must be an RTextView, a stricter type.
      id = 2131298230;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // amountText is a plain TextView, unlike the two RTextView buttons around it, so any
      // TextView subclass under this id passes.
      id = 2131298568;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      RTextView redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      return new DialogRecyclePayBinding((LinearLayoutCompat) rootView, alipayRadio, alipayQrRadio,
          wechatRadio, wechatQrRadio, payGroup, cancelButton, amountText, redeemButton);
    }
    // Resolving a name requires the id to exist in the app's resources; otherwise getResourceName
    // throws Resources.NotFoundException in place of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
