/*
 * Wraps an inflated dialog_speed_up_select_svr layout, whose root must be a ConstraintLayout, with
 * typed references to two image views, a RecyclerView and two text views. bind finds each child by
 * id in turn and either returns the filled binding or throws NullPointerException naming the first
 * child not found. The inflate overloads only create the view and pass it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class DialogSpeedUpSelectSvrBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so that callers get that type from getRoot without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final RecyclerView serverList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DialogSpeedUpSelectSvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull ImageView secondIconView,
      @NonNull RecyclerView serverList, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.secondIconView = secondIconView;
    this.serverList = serverList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedUpSelectSvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedUpSelectSvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_up_select_svr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedUpSelectSvrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297049;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297125;
      ImageView secondIconView = rootView.findViewById(id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131297779;
      // The list is only located here. No adapter or layout manager is set in this class, and a
      // RecyclerView shows no items until the caller supplies both.
      RecyclerView serverList = rootView.findViewById(id);
      if (serverList == null) {
        break missingId;
      }

      id = 2131298499;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new DialogSpeedUpSelectSvrBinding((ConstraintLayout) rootView, iconView,
          secondIconView, serverList, titleText, subtitleText);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
