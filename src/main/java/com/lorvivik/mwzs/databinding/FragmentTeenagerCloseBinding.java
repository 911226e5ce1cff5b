/*
 * Gives typed access to the fragment_teenager_close layout: a LinearLayout root holding three text
 * views and a TeenagerCodeInputView. bind finds the four children by id, breaks out at the first
 * one missing to report it, and otherwise builds the binding; the inflate overloads only inflate
 * the layout and delegate to bind.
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
import com.lorvivik.mwzs.ui.mine.setting.teenager.TeenagerCodeInputView;

public final class FragmentTeenagerCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeenagerCodeInputView codeInput;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Takes the three text views before codeInput, which is neither the field declaration order nor
   * alphabetical; callers cannot invoke it, since it is private.
   */
  private FragmentTeenagerCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TeenagerCodeInputView codeInput) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from the parent
    // while keeping the returned view the layout's own root.
    View root = inflater.inflate(R.layout.fragment_teenager_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerCloseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // textFirst and codeInput use the same id constants as the matching fields in
      // FragmentTeenagerSetPwdBinding, so the two layouts share these view ids.
      id = 2131298151;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298153;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298357;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      // The custom input view must be present under exactly this id, or the binding fails here
      // even if every text view was found.
      id = 2131298877;
      TeenagerCodeInputView codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentTeenagerCloseBinding((LinearLayout) rootView, textFirst, textSecond,
          textThird, codeInput);
    }
    // After a break, id holds the failed lookup; for example, a missing code input yields the
    // resource name of its id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
