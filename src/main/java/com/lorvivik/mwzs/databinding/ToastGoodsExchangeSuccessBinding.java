/*
 * Binds the toast_goods_exchange_success layout, whose root is an RLinearLayout holding an icon
 * and a message text view. inflate builds the tree and hands the root to bind, which looks up
 * toast_icon and then toast_text. bind returns an instance only if both are present, and otherwise
 * throws a NullPointerException naming the first missing id. Callers read the icon and text
 * through the public fields.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

public final class ToastGoodsExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView textView;

  private ToastGoodsExchangeSuccessBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGoodsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGoodsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root instead of the parent; a non-null parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.toast_goods_exchange_success, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGoodsExchangeSuccessBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      // The found view is cast to AppCompatImageView on assignment, so a view of another type
      // under toast_icon throws ClassCastException.
      AppCompatImageView iconView = rootView.findViewById(R.id.toast_icon);
      if (iconView == null) {
        id = R.id.toast_icon;
        break missingId;
      }
      // toast_text is checked only after toast_icon is found, so with both missing the message
      // names toast_icon.
      TextView textView = rootView.findViewById(R.id.toast_text);
      if (textView == null) {
        id = R.id.toast_text;
        break missingId;
      }
      // The root must be an RLinearLayout for this cast.
      return new ToastGoodsExchangeSuccessBinding((RLinearLayout) rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
