/*
 * Binds the five text views of the dialog_cmt_reply_more layout under a LinearLayout root, so
 * callers get typed fields instead of repeated lookups. inflate forwards to inflateAndAttach with
 * no parent. inflateAndAttach inflates the layout and hands the root to bind. bind looks up each
 * view by ID in a fixed order and either builds the immutable binding or throws, naming the first
 * view it could not find.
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

/**
 * dialog_cmt_reply_more 布局的视图绑定
 */
public final class DialogCmtReplyMoreBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns this same object, and the five text views are looked
   * up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private DialogCmtReplyMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmtReplyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCmtReplyMoreBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the new root and not parent. A non-null
    // parent only supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_cmt_reply_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent fails here with a NullPointerException, so
      // callers that pass true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmtReplyMoreBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      id = 2131298230;
      // findViewById searches the root and its descendants. Its result is assigned to the declared
      // type, so a view with this ID but a different class fails with ClassCastException instead
      // of taking the missing-view path.
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298297;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298298;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298435;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298622;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      return new DialogCmtReplyMoreBinding((LinearLayout) rootView, textView1, textView2, textView3,
          textView4, textView5);
    }
    // id still holds the ID of the lookup that failed. Because the lookups run in field order, if
    // both textView2 and textView4 are absent, the message names textView2's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
