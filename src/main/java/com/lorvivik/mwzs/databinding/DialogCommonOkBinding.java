/*
 * Binds the dialog_common_ok layout: a ConstraintLayout root with two text views and one
 * RTextView. Both factory methods inflate the layout and hand off to bind. bind resolves the three
 * views in order and either returns the binding or throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * dialog_common_ok 布局的视图绑定
 */
public final class DialogCommonOkBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout. It is the same view that was passed to bind,
   * cast once at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView textView2;

  private DialogCommonOkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull RTextView rTextView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.rTextView = rTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCommonOkBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here. Passing it to the inflater only affects the root's layout params,
    // not whether the root is attached.
    View root = inflater.inflate(R.layout.dialog_common_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOkBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      id = 2131298271;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298524;
      // The lookup result is assigned to RTextView, so this ID must belong to an RTextView or a
      // subclass of it in the layout.
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // This ID is taken from com.lorvivik.libumeng.R rather than the app's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new DialogCommonOkBinding((ConstraintLayout) rootView, textView1, rTextView, textView2);
    }
    // If the ID has no resource entry, getResourceName throws Resources.NotFoundException before
    // the NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
