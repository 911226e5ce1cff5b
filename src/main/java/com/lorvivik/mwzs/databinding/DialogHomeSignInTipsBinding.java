/*
 * Inflates a dialog layout with a LinearLayout root and binds its image view and RTextView,
 * building the binding through bind only when both are found and otherwise throwing with the
 * missing view's name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * View binding for the dialog_home_sign_in_tips layout.
 */
public final class DialogHomeSignInTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RTextView rTextView;

  private DialogHomeSignInTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RTextView rTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rTextView = rTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSignInTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSignInTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the layout root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_home_sign_in_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSignInTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The same literal id that DialogGuideNotifyBinding reads as imageView1.
      id = 2131297049;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // findViewById casts to RTextView, so a plain TextView with this id throws
      // ClassCastException.
      id = R.id.tv_to_sign_in;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogHomeSignInTipsBinding((LinearLayout) rootView, imageView, rTextView);
    }
    // If the image lookup fails, the sign-in view is never searched, so only the image's id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
