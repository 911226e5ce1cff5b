/*
 * Binds the permission-tips dialog layout to a holder of five child views plus its
 * ConstraintLayout root. Both inflate overloads build the view tree from dialog_permission_tips
 * and pass it to bind. bind resolves the children in order and throws, naming the first absent id,
 * if any of them cannot be found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView titleText;

  private DialogPermissionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipTitle, @NonNull RTextView confirmButton,
      @NonNull RTextView cancelButton, @NonNull TextView tipContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tipTitle = tipTitle;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.tipContent = tipContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived
    // LayoutParams.
    return DialogPermissionTipsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same literal value that DialogPermissionBinding reads as its location
      // description. Each binding searches only its own root's tree, so the two layouts each
      // resolve their own view.
      id = 2131298271;
      TextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      // Both buttons are read as RTextView; a plain TextView under these ids would make bind throw
      // ClassCastException rather than the missing-view error.
      id = 2131298505;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131298583;
      TextView tipContent = rootView.findViewById(id);
      if (tipContent == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class, so the layout must contain a view
      // carrying that library's id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogPermissionTipsBinding((ConstraintLayout) rootView, tipTitle, confirmButton,
          cancelButton, tipContent, titleText);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
