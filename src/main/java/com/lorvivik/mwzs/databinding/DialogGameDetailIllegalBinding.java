/*
 * Binds the dialog_game_detail_illegal layout, a LinearLayout holding a NestedScrollView, an
 * RTextView button and a title, to final fields. bind resolves nested_scroll_view, then tv_pos,
 * then the libumeng tv_title. It returns the binding only if all three exist; otherwise it throws
 * naming the first missing id.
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

public final class DialogGameDetailIllegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the tv_pos id, not an id named after this field, so a layout change must keep that
   * id on the button.
   */
  @NonNull
  public final RTextView btnSubmit;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvTitle;

  private DialogGameDetailIllegalBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnSubmit, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.nestedScrollView = nestedScrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameDetailIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameDetailIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still sets layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_game_detail_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameDetailIllegalBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      // The lookup order differs from the constructor's argument order. With both the scroll view
      // and the button missing, the error names nested_scroll_view.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      RTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The title id is taken from com.lorvivik.libumeng's R class.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGameDetailIllegalBinding((LinearLayout) rootView, btnSubmit,
          nestedScrollView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
