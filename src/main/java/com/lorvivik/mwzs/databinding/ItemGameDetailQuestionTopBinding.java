/*
 * Binds the question-top header layout: a LinearLayout root holding a divider view and a
 * MediumBoldTextView title. bind resolves the divider first and then the title, stopping at the
 * first missing one and throwing with its resource name. Only when both resolve does it cast the
 * root and build the binding. The inflate overloads create the view and route it through the same
 * bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemGameDetailQuestionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumBoldTextView titleText;

  private ItemGameDetailQuestionTopBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull MediumBoldTextView titleText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDetailQuestionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailQuestionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this step. If attachToParent is
    // true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_game_detail_question_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailQuestionTopBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The title id comes from the com.lorvivik.libumeng R class, so the layout must use that
      // library's tv_title id for this lookup to succeed.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both children are found.
      return new ItemGameDetailQuestionTopBinding((LinearLayout) rootView, divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
