/*
 * Holds typed references to the success image and three text views of the
 * dialog_mp_resource_add_success layout, under an RLinearLayout root. inflate builds the tree
 * without attaching it, optionally adds it to parent, then calls bind. bind searches the root for
 * the four children in order and throws on the first one missing, so a returned holder has all
 * fields set.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogMpResourceAddSuccessBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final RTextView firstText;

  @NonNull
  public final RTextView secondText;

  @NonNull
  public final RTextView thirdText;

  private DialogMpResourceAddSuccessBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView successImage, @NonNull RTextView firstText,
      @NonNull RTextView secondText, @NonNull RTextView thirdText) {
    this.rootView = rootView;
    this.successImage = successImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMpResourceAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMpResourceAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below controls attachment. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_mp_resource_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMpResourceAddSuccessBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.successImage;
      ImageView successImage = rootView.findViewById(id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.firstText;
      RTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // The second text is looked up by a numeric id rather than a named R field.
      id = 2131298505;
      RTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      RTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout.
      return new DialogMpResourceAddSuccessBinding((RLinearLayout) rootView, successImage,
          firstText, secondText, thirdText);
    }
    // getResourceName turns the saved id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
