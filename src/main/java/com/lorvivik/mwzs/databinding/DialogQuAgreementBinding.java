/*
 * Binds the dialog_qu_agreement layout into one holder: a LinearLayout root holding a
 * NestedScrollView, an RTextView button and a title TextView. The inflate overloads create the
 * tree and defer to bind, which verifies the three children in order and throws, naming the first
 * one not found.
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

public final class DialogQuAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx NestedScrollView; a different scroll container under this id fails the
   * implicit cast in bind.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RTextView agreeButton;

  @NonNull
  public final TextView titleText;

  private DialogQuAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentScroll, @NonNull RTextView agreeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.agreeButton = agreeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogQuAgreementBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, the root is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_qu_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Literal ids are matched exactly; the scroll view must carry this value for the lookup to
      // succeed.
      id = 2131297821;
      NestedScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131298524;
      RTextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      // The title id is taken from com.lorvivik.libumeng's R class, not this app's.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogQuAgreementBinding((LinearLayout) rootView, contentScroll, agreeButton,
          titleText);
    }
    // The block is left on the first null, so id holds the first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
