/*
 * Binds the dialog_download_error layout, a LinearLayout with an icon, three text views and an
 * RTextView button, to final fields. Each inflate overload creates the tree and hands it to bind.
 * bind checks icon, tv_kf, tv_not_tips, tv_pos and tv_title in that order. The binding exists only
 * if all five are present; otherwise a NullPointerException names the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogDownloadErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final RTextView tvNotTips;

  @NonNull
  public final RTextView tvPos;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus one argument per looked-up view, in the same order as the lookups in bind.
   */
  private DialogDownloadErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvKf, @NonNull RTextView tvNotTips, @NonNull RTextView tvPos,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvKf = tvKf;
    this.tvNotTips = tvNotTips;
    this.tvPos = tvPos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params. An attachToParent of
    // true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_download_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadErrorBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    // A failure at any of the five steps skips all later lookups, so only one missing id is ever
    // reported even if several views are absent.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_kf;
      TextView tvKf = rootView.findViewById(id);
      if (tvKf == null) {
        break missingId;
      }

      id = R.id.tv_not_tips;
      RTextView tvNotTips = rootView.findViewById(id);
      if (tvNotTips == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      RTextView tvPos = rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new DialogDownloadErrorBinding((LinearLayout) rootView, icon, tvKf, tvNotTips, tvPos,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
