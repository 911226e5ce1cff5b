/*
 * Binds the dialog_game_detail_share layout to final fields: a LinearLayout with a divider, two
 * RecyclerViews, a cancel text and an RTextView title. bind resolves divider, list, recyclerView2
 * and tv_cancel_share by this module's ids and the title by the libumeng tv_title id. The binding
 * is built only when all five are found; otherwise a NullPointerException names the first missing
 * id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogGameDetailShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a plain View, so any view class under the divider id satisfies the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvCancelShare;

  @NonNull
  public final RTextView tvTitle;

  private DialogGameDetailShareBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView list, @NonNull RecyclerView recyclerView2,
      @NonNull TextView tvCancelShare, @NonNull RTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.recyclerView2 = recyclerView2;
    this.tvCancelShare = tvCancelShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is added to it afterwards when
    // attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameDetailShareBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_share;
      TextView tvCancelShare = rootView.findViewById(id);
      if (tvCancelShare == null) {
        break missingId;
      }

      // This is the same libumeng tv_title id used by other dialogs, but it is typed here as
      // RTextView. A view of another class under that id throws ClassCastException on assignment
      // rather than the missing-view error.
      id = com.lorvivik.libumeng.R.id.tv_title;
      RTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGameDetailShareBinding((LinearLayout) rootView, divider, list, recyclerView2,
          tvCancelShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
