/*
 * Holds typed references to the scroll view, action text and title text of the
 * dialog_mp_resource_user_agreement layout. Both inflate overloads end in bind. bind looks up the
 * three children under the given root and throws naming the first missing id, so a returned holder
 * has all fields set.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogMpResourceUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final TextView titleText;

  private DialogMpResourceUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull RTextView actionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMpResourceUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMpResourceUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent gives only layout params. addView attaches it
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_mp_resource_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMpResourceUserAgreementBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The action text is looked up by a numeric id rather than a named R field.
      id = 2131298524;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The title id is read from another module's R class, not this app's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogMpResourceUserAgreementBinding((LinearLayout) rootView, scrollView,
          actionText, titleText);
    }
    // The stored id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
