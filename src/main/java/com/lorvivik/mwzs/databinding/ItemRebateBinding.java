/*
 * Binds the item_rebate layout: a LinearLayout root holding a plain View, an ImageView, an
 * RTextView and five TextViews. Both inflate overloads end in bind, which checks the eight
 * children in declaration order. It either returns a fully populated binding or throws a
 * NullPointerException that names the first id it could not find.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemRebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  /**
   * actionButton is an RTextView, so the layout must use that class under its id; a plain TextView
   * there would throw ClassCastException in bind.
   */
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView footerText;

  private ItemRebateBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull RTextView actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView tagText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.tagText = tagText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reference only provides layout params during inflation. The addView call below
    // attaches the view when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Several literal ids here also appear in the lookups of other bindings in this package.
      // Each search is confined to this rootView, so sharing an id across layouts is allowed.
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298195;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298366;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298544;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298547;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298672;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child lookup has succeeded. A wrong root type
      // is therefore reported as ClassCastException rather than as a missing view.
      return new ItemRebateBinding((LinearLayout) rootView, divider, iconImage, actionButton,
          titleText, subtitleText, valueText, tagText, footerText);
    }
    // For example, if only footerText is absent, id ends as the eighth lookup's value and that
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
