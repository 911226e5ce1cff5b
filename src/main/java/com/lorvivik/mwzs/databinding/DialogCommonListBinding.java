/*
 * Binds the dialog_common_list layout, whose root element is itself the RecyclerView, so no child
 * lookup is done.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * dialog_common_list 布局的视图绑定，根视图即列表
 */
public final class DialogCommonListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView, reachable by name as well as through getRoot.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogCommonListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCommonListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBinding bind(@NonNull View rootView) {
    // With no IDs to look up, an explicit null check takes the place of the missing-ID path. Its
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView, for instance when the
    // layout wraps the list in another container.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogCommonListBinding((RecyclerView) rootView, recyclerView);
  }
}
