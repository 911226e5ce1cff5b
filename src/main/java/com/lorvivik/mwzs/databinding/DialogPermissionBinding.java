/*
 * Wraps an inflated permission-dialog layout and holds direct references to its ten child views,
 * so callers read fields instead of repeating findViewById. Either inflate overload creates the
 * view tree from the dialog_permission layout and hands it to bind. bind is also the entry point
 * for a view that was inflated elsewhere. It looks up each child in a fixed order and builds the
 * object only if every one is present; the first missing view aborts with an exception that names
 * its id. The object keeps no state beyond these final references.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RLinearLayout locationLayout;

  @NonNull
  public final RLinearLayout phoneLayout;

  @NonNull
  public final RLinearLayout sdcardLayout;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView locationContent;

  /**
   * Declared as RTextView, so the view under its id must be that class or a subclass, or bind
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView sdcardTitle;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTop,
      @NonNull RLinearLayout locationLayout, @NonNull RLinearLayout phoneLayout,
      @NonNull RLinearLayout sdcardLayout, @NonNull TextView locationDesc,
      @NonNull TextView locationTitle, @NonNull TextView locationContent,
      @NonNull RTextView actionButton, @NonNull TextView phoneTitle, @NonNull TextView sdcardTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.locationLayout = locationLayout;
    this.phoneLayout = phoneLayout;
    this.sdcardLayout = sdcardLayout;
    this.locationDesc = locationDesc;
    this.locationTitle = locationTitle;
    this.locationContent = locationContent;
    this.actionButton = actionButton;
    this.phoneTitle = phoneTitle;
    this.sdcardTitle = sdcardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to turn them into
    // LayoutParams, so callers that need those should use the three-argument overload.
    return DialogPermissionBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // LayoutParams, and attaching is done separately below, so the returned value is always the
    // inflated root and not the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails and the labeled block is left,
    // it still holds that id for the error message.
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_location;
      RLinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RLinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_sdcard;
      RLinearLayout sdcardLayout = rootView.findViewById(id);
      if (sdcardLayout == null) {
        break missingId;
      }

      // A literal id rather than an R.id field; the layout's view must carry exactly this value.
      id = 2131298271;
      TextView locationDesc = rootView.findViewById(id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = 2131298514;
      TextView locationContent = rootView.findViewById(id);
      if (locationContent == null) {
        break missingId;
      }

      id = 2131298552;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_title;
      TextView sdcardTitle = rootView.findViewById(id);
      if (sdcardTitle == null) {
        break missingId;
      }

      return new DialogPermissionBinding((ConstraintLayout) rootView, ivTop, locationLayout,
          phoneLayout, sdcardLayout, locationDesc, locationTitle, locationContent, actionButton,
          phoneTitle, sdcardTitle);
    }
    // getResourceName turns the failed id into package:type/name form for the message; if several
    // views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
