/*
 * Gives typed access to the item_default_question layout: a LinearLayout root holding one
 * RTextView with id tv_question. inflate builds the tree and hands it to bind, which finds that
 * child and throws if it is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemDefaultQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView questionView;

  private ItemDefaultQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView questionView) {
    this.rootView = rootView;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachToParent is handled by the addView below,
    // so the returned root is the inflated view and not the parent, and parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.item_default_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      RTextView questionView = rootView.findViewById(R.id.tv_question);
      if (questionView == null) {
        id = R.id.tv_question;
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ItemDefaultQuestionBinding((LinearLayout) rootView, questionView);
    }
    // For example, a missing tv_question gives a message ending in a name like
    // com.lorvivik.mwzs:id/tv_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
