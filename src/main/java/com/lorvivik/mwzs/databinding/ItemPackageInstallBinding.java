/*
 * Gives typed access to the five child views of the item_package_install layout, so callers can
 * skip repeated id lookups. Both inflate overloads end in bind, which finds every child by id
 * before building the object. Callers can also pass a view they have already inflated straight to
 * bind. As a result, an instance only ever holds non-null views. The first id that cannot be found
 * stops the lookup and throws an exception naming that id.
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
import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_package_install.xml.
 */
public final class ItemPackageInstallBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemPackageInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView actionButton, @NonNull ImageView iconImage,
      @NonNull ImageView statusIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens by hand on the next lines, so attachToParent true needs a non-null parent,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_package_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageInstallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out therefore leaves id holding the first
    // missing view's id. For example, if statusIcon is absent, id still equals R.id.statusIcon
    // when the block exits.
    missingId: {
      id = R.id.actionButton;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // titleText is found under R.id.tvText, not under an id that matches the field name.
      id = R.id.tvText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemPackageInstallBinding((ConstraintLayout) rootView, actionButton, iconImage,
          statusIcon, titleText, subtitleText);
    }
    // getResourceName turns the stored int into its full package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
