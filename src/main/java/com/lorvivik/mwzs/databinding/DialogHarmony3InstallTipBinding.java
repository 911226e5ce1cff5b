/*
 * Inflates a dialog layout with a LinearLayout root and binds an inner LinearLayout, a text view,
 * two RTextViews and a MediumBoldTextView title. The inflate overloads feed the new root to bind,
 * which checks each view in order and builds the binding only when all five are found. The first
 * view it cannot find ends bind with an exception naming that view's id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * View binding for the dialog_harmony3_install_tip layout.
 */
public final class DialogHarmony3InstallTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final MediumBoldTextView titleView;

  private DialogHarmony3InstallTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView textView, @NonNull RTextView rTextView1,
      @NonNull RTextView rTextView2, @NonNull MediumBoldTextView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.rTextView1 = rTextView1;
    this.rTextView2 = rTextView2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHarmony3InstallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHarmony3InstallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind casts. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_harmony3_install_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHarmony3InstallTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById also matches the view it is called on, so if the layout's root carries this
      // id, rootLayout is the same object as rootView.
      id = com.lorvivik.libumeng.R.id.root;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131298489;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rTextView1 and rTextView2 share a type, so which field gets which view depends only on
      // these two ids.
      id = 2131298505;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      // Other bindings read this libumeng tv_title id as a plain TextView, but here a
      // MediumBoldTextView is required, or the cast throws.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogHarmony3InstallTipBinding((LinearLayout) rootView, rootLayout, textView,
          rTextView1, rTextView2, titleView);
    }
    // id names the lookup that failed. If it has no resource name, Resources.NotFoundException is
    // thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
