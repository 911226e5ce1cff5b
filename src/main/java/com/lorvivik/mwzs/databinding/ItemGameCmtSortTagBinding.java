/*
 * Wraps the item_game_cmt_sort_tag layout, whose root is itself the only bound view: one TextView
 * returned by getRoot and also exposed as tvTag. inflate builds the layout and passes it to bind,
 * which does no id lookup at all.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameCmtSortTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ItemGameCmtSortTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCmtSortTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCmtSortTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_game_cmt_sort_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCmtSortTagBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is the only thing that reports a null
    // root by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTag and the root are the same object; the cast throws ClassCastException if the layout
    // root is not a TextView.
    TextView tvTag = (TextView) rootView;
    return new ItemGameCmtSortTagBinding((TextView) rootView, tvTag);
  }
}
