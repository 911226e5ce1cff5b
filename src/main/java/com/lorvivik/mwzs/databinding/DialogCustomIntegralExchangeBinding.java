/*
 * Binds the dialog_custom_integral_exchange layout, a ConstraintLayout root holding one image,
 * five plain text views and two RTextView widgets. inflate delegates to inflateAndAttach, which
 * inflates without the inflater attaching, adds the root to parent only when asked, and passes it
 * to bind. bind resolves the eight views in field order and stops at the first ID that finds
 * nothing. Only when all eight are found does it construct the immutable binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * dialog_custom_integral_exchange 布局的视图绑定
 */
public final class DialogCustomIntegralExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields are assigned once in the private constructor, so the references cannot
   * be swapped after binding, although the views themselves stay mutable.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private DialogCustomIntegralExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull RTextView rTextView1,
      @NonNull TextView textView2, @NonNull RTextView rTextView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.rTextView1 = rTextView1;
    this.textView2 = textView2;
    this.rTextView2 = rTextView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflateAndAttach(inflater, null, false). The result has no parent and no
    // layout params derived from a parent.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCustomIntegralExchangeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_integral_exchange, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIntegralExchangeBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      // id is assigned before each findViewById, not after, and that is what lets the code after
      // the block report the right ID on a break.
      id = 2131297039;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298504;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298505;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298511;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      id = 2131298745;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // This ID comes from the app's own R, mixed in with numeric literals and a title ID from
      // another R class. findViewById treats all of them as plain ints.
      id = R.id.tv_tips_title;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Taken from com.lorvivik.libumeng.R instead. The layout's title view must carry the ID this
      // constant holds.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the TextView type, so a swap would still compile and bind the wrong views.
      return new DialogCustomIntegralExchangeBinding((ConstraintLayout) rootView, imageView,
          textView1, rTextView1, textView2, rTextView2, textView3, textView4, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first six lookups succeed but the view sought with R.id.tv_tips_title is
    // missing, the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
