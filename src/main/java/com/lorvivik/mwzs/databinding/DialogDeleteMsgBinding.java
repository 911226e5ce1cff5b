/*
 * Binds the dialog_delete_msg layout, whose root is an RLinearLayout holding a CircleImageView and
 * four text views. The factory methods inflate the layout, optionally add it to a parent, and call
 * bind. bind finds each view by ID in field order and builds the binding only when all five exist;
 * otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * dialog_delete_msg 布局的视图绑定
 */
public final class DialogDeleteMsgBinding implements ViewBinding {
  /**
   * Typed as the library's RLinearLayout, so getRoot returns that subtype and bind casts the root
   * to it.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private DialogDeleteMsgBinding(@NonNull RLinearLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogDeleteMsgBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because parent is passed but attachToRoot is false, the returned View is the layout's own
    // root, which bind needs to look up the children and cast.
    View root = inflater.inflate(R.layout.dialog_delete_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMsgBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      id = 2131297029;
      // The view at this ID must be a CircleImageView or a subclass of it; a plain ImageView with
      // this ID would fail the implicit cast.
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = 2131298297;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298308;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298492;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298511;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // A root that is not an RLinearLayout, such as a plain LinearLayout, fails this cast with
      // ClassCastException.
      return new DialogDeleteMsgBinding((RLinearLayout) rootView, circleImageView, textView1,
          textView2, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
