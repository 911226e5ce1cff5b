/*
 * Inflates or wraps the dialog_merge_tag layout and binds five views into final fields: two plain
 * View dividers, a tag RTextView, a title text and a close button. Inflation always routes through
 * bind. Bind returns only when every id is found under a LinearLayout root, and otherwise throws
 * naming the first missing one.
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

public final class DialogMergeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id divider1; bottomDividerView holds v_divider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RTextView tagView;

  /**
   * Holds the view found under id tv_rule.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RTextView closeButton;

  @NonNull
  public final View bottomDividerView;

  private DialogMergeTagBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull RTextView tagView, @NonNull TextView titleView, @NonNull RTextView closeButton,
      @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.tagView = tagView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and parent only informs layout params, so the explicit addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_merge_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergeTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Dividers are looked up as plain View, so any view type with these ids satisfies the check.
    // The first of divider1, tv_tag, tv_rule, btn_close, v_divider that is absent is the one
    // reported.
    missingId: {
      id = R.id.divider1;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      RTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new DialogMergeTagBinding((LinearLayout) rootView, dividerView, tagView, titleView,
          closeButton, bottomDividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
