/*
 * Binds the dialog_select_inventory_cover layout: its RLinearLayout root plus a background view,
 * three LinearLayout rows and a MediumBoldTextView title. inflate creates the tree, and bind
 * resolves the five children by id. bind returns a holder only when each one is present, and
 * otherwise throws a NullPointerException with the missing id's resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogSelectInventoryCoverBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llLocalUpload;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final MediumBoldTextView titleTextView;

  private DialogSelectInventoryCoverBinding(@NonNull RLinearLayout rootView, @NonNull View bgView,
      @NonNull LinearLayout llAuto, @NonNull LinearLayout llLocalUpload,
      @NonNull LinearLayout llPlatform, @NonNull MediumBoldTextView titleTextView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.llAuto = llAuto;
    this.llLocalUpload = llLocalUpload;
    this.llPlatform = llPlatform;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectInventoryCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build params from; the
    // caller sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectInventoryCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_inventory_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectInventoryCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs in this order, so if several children are absent, only the first one
      // checked is named in the exception.
      id = 2131296687;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      LinearLayout llAuto = rootView.findViewById(id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_local_upload;
      LinearLayout llLocalUpload = rootView.findViewById(id);
      if (llLocalUpload == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = rootView.findViewById(id);
      if (llPlatform == null) {
        break missingId;
      }

      id = 2131298230;
      // The found view is cast to MediumBoldTextView on assignment, so a different widget under
      // this id throws ClassCastException rather than reaching the null check.
      MediumBoldTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogSelectInventoryCoverBinding((RLinearLayout) rootView, bgView, llAuto,
          llLocalUpload, llPlatform, titleTextView);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, so that
    // case surfaces as a different exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
