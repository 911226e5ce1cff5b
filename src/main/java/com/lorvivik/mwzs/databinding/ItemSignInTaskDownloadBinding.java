/*
 * Binds the item_sign_in_task_download layout: a LinearLayout row with an icon, a title, a
 * subtitle, an integral text and a TaskDownloadTextView. Either inflate overload builds the tree
 * and passes it to bind. bind finds the five views by id in order and throws on the first one that
 * is absent, naming it.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.task.TaskDownloadTextView;

public final class ItemSignInTaskDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a custom view type. The lookup's result is cast on assignment, so a view of another
   * class under download_text throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final TaskDownloadTextView downloadText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSignInTaskDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TaskDownloadTextView downloadText, @NonNull ImageView ivIcon,
      @NonNull TextView tvIntegral, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.downloadText = downloadText;
    this.ivIcon = ivIcon;
    this.tvIntegral = tvIntegral;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInTaskDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInTaskDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in_task_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInTaskDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // absent view.
    missingId: {
      id = R.id.download_text;
      TaskDownloadTextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The title id comes from the com.lorvivik.libumeng R class. The layout's title view must
      // use that same id name.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, even after all
      // five views were found.
      return new ItemSignInTaskDownloadBinding((LinearLayout) rootView, downloadText, ivIcon,
          tvIntegral, tvSubTitle, tvTitle);
    }
    // For example, if iv_icon is absent, only download_text has been found, and id still holds
    // R.id.iv_icon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
