/*
 * Gives typed access to the fragment_teenager_open layout: a LinearLayout root with two text
 * views, an RTextView and a plain View. bind resolves each child by id, aborts at the first one
 * absent with its resource name, and otherwise builds the binding through the private constructor;
 * the inflate overloads inflate the layout and then call bind.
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

public final class FragmentTeenagerOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView buttonText;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private FragmentTeenagerOpenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFirst, @NonNull RTextView buttonText, @NonNull TextView textSecond,
      @NonNull View divider) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.buttonText = buttonText;
    this.textSecond = textSecond;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView call so that bind
    // always receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_teenager_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerOpenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // textFirst shares its id constant with textThird of FragmentTeenagerCloseBinding, so both
      // layouts hold a view under that id.
      id = 2131298357;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298530;
      // Assigning the result to RTextView means a view of an unrelated type under this id would
      // fail with ClassCastException instead of the missing-view message.
      RTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = 2131298736;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298907;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Runs only when all four lookups were non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentTeenagerOpenBinding((LinearLayout) rootView, textFirst, buttonText,
          textSecond, divider);
    }
    // id still holds the lookup that failed, and its resource name is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
