/*
 * Gives typed access to the fragment_teenager_set_pwd layout: a LinearLayout root with two text
 * views, an RTextView and a TeenagerCodeInputView. Callers go through inflate, which inflates the
 * layout and calls bind, or call bind on an existing view; bind resolves the four children by id,
 * throws naming the first one missing, and otherwise builds the binding.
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
import com.lorvivik.mwzs.ui.mine.setting.teenager.TeenagerCodeInputView;

public final class FragmentTeenagerSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView buttonText;

  @NonNull
  public final TeenagerCodeInputView codeInput;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so an instance is built only by bind after all four views have been found.
   */
  private FragmentTeenagerSetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull RTextView buttonText,
      @NonNull TeenagerCodeInputView codeInput) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.buttonText = buttonText;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching, so bind receives
    // the layout's root; attaching, if requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_teenager_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerSetPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // These two text views use the same id constants as FragmentTeenagerCloseBinding, so the two
      // layouts share those ids.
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

      id = 2131298263;
      RTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // This id matches codeInput in FragmentTeenagerCloseBinding, so both layouts hold the custom
      // input view under the same id.
      id = 2131298877;
      TeenagerCodeInputView codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new FragmentTeenagerSetPwdBinding((LinearLayout) rootView, textFirst, textSecond,
          buttonText, codeInput);
    }
    // For example, if only the button text view is missing, id holds its id here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
