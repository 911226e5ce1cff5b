/*
 * Holds the three TextView entries of the popu_question_more layout under a LinearLayout root.
 * inflate creates the layout and delegates to bind, which fetches tvFirst, tvSecond and tvThird in
 * that order. It returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first id that was not found.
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

import com.lorvivik.mwzs.R;

public final class PopuQuestionMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  private PopuQuestionMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuQuestionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuQuestionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_question_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuQuestionMoreBinding bind(@NonNull View rootView) {
    int id;
    // If the second lookup fails, for example, id already holds the second entry's value, so the
    // message names it rather than the first.
    missingId: {
      id = 2131298297;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131298353;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = 2131298622;
      TextView tvThird = (TextView) rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a different root type makes this cast throw
      // ClassCastException.
      return new PopuQuestionMoreBinding((LinearLayout) rootView, tvFirst, tvSecond, tvThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
