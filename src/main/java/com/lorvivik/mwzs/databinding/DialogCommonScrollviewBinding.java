/*
 * Binds the dialog_common_scrollview layout: a LinearLayout root with two plain text views and two
 * RTextView widgets. inflate forwards to inflateAndAttach with a null parent and no attaching.
 * inflateAndAttach inflates the layout, optionally adds the root to parent, and calls bind. bind
 * looks up the four views in field order, so that order decides which missing ID is reported when
 * several are absent.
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

/**
 * dialog_common_scrollview 布局的视图绑定
 */
public final class DialogCommonScrollviewBinding implements ViewBinding {
  /**
   * Not a public field; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final TextView textView2;

  private DialogCommonScrollviewBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull RTextView rTextView1, @NonNull RTextView rTextView2, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.rTextView1 = rTextView1;
    this.rTextView2 = rTextView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCommonScrollviewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_scrollview, parent, false);
    if (attachToParent) {
      // addView uses the layout params already applied from parent during inflation, so the root
      // keeps the sizes declared in the layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonScrollviewBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      id = 2131298489;
      // Each lookup is scoped to rootView and its descendants, so views with the same ID elsewhere
      // in the window are never matched.
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298505;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      // The title ID constant is read from com.lorvivik.libumeng.R; the layout must use the ID
      // that constant holds.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up here as
      // ClassCastException, not as a missing-view error.
      return new DialogCommonScrollviewBinding((LinearLayout) rootView, textView1, rTextView1,
          rTextView2, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
