/*
 * Binds the dialog_common layout, whose ConstraintLayout root holds a divider view, two RTextView
 * widgets, two plain text views and one more generic view. inflate goes through inflateAndAttach
 * to bind, and bind can also be called on a view that already exists. bind checks the six IDs one
 * after another and builds the binding only once all are found, so no partly filled instance can
 * exist.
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
 * dialog_common 布局的视图绑定
 */
public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class that carries this ID in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final TextView textView2;

  /**
   * Also a plain View, so the binding does not depend on which widget sits at this ID.
   */
  @NonNull
  public final View extraView;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull RTextView rTextView1, @NonNull TextView textView1, @NonNull RTextView rTextView2,
      @NonNull TextView textView2, @NonNull View extraView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.rTextView1 = rTextView1;
    this.textView1 = textView1;
    this.rTextView2 = rTextView2;
    this.textView2 = textView2;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCommonBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // Attaching after inflation, instead of through the inflater, keeps the returned View as the
      // new root in every case, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      // This comes from the app's own R, while the title ID below comes from
      // com.lorvivik.libumeng.R.
      id = R.id.divider1;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131298230;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298271;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298524;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298903;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      // Execution reaches this point only after all six lookups have succeeded. The fields are
      // final and set once, so they stay tied to this root.
      return new DialogCommonBinding((ConstraintLayout) rootView, dividerView, rTextView1, textView1,
          rTextView2, textView2, extraView);
    }
    // Example: if the divider is present but the second view looked up is missing, the break
    // leaves that second ID in id, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
