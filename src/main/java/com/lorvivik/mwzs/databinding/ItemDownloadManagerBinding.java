/*
 * Gives typed access to the item_download_manager layout, a ConstraintLayout root with nine
 * required children: a Button, three ImageViews, a ProgressBar, an RTextView and three TextViews.
 * inflate creates the tree and bind resolves each child by id in a fixed order, throwing on the
 * first one that is absent. The resulting object holds only final references into that one tree
 * and does no work of its own.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RTextView statusText;

  @NonNull
  public final TextView subText;

  /**
   * Holds the view found under tv_title_size.
   */
  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView speedText;

  private ItemDownloadManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView iconView, @NonNull ImageView statusIcon,
      @NonNull ImageView coverImage, @NonNull ProgressBar progressBar,
      @NonNull RTextView statusText, @NonNull TextView subText, @NonNull TextView sizeText,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.statusIcon = statusIcon;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.subText = subText;
    this.sizeText = sizeText;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so layout params from the root's XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root; attaching by hand below keeps that
    // return value while still letting parent shape the layout params.
    View root = inflater.inflate(R.layout.item_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If, say, action_button exists but icon_view does not, the break carries icon_view's id out
      // and none of the later seven lookups run.
      Button actionButton = rootView.findViewById(R.id.action_button);
      if (actionButton == null) {
        id = R.id.action_button;
        break missingId;
      }

      ImageView iconView = rootView.findViewById(R.id.icon_view);
      if (iconView == null) {
        id = R.id.icon_view;
        break missingId;
      }

      ImageView statusIcon = rootView.findViewById(R.id.iv_status);
      if (statusIcon == null) {
        id = R.id.iv_status;
        break missingId;
      }

      ImageView coverImage = rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        id = R.id.iv_cover;
        break missingId;
      }

      // findViewById checks the root and then its descendants and returns the first match, so a
      // repeated id would bind whichever view it meets first.
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      RTextView statusText = rootView.findViewById(R.id.tv_status);
      if (statusText == null) {
        id = R.id.tv_status;
        break missingId;
      }

      TextView subText = rootView.findViewById(R.id.tv_sub_text);
      if (subText == null) {
        id = R.id.tv_sub_text;
        break missingId;
      }

      TextView sizeText = rootView.findViewById(R.id.tv_title_size);
      if (sizeText == null) {
        id = R.id.tv_title_size;
        break missingId;
      }

      TextView speedText = rootView.findViewById(R.id.tv_speed);
      if (speedText == null) {
        id = R.id.tv_speed;
        break missingId;
      }

      // The root cast is the last step, so a tree whose root is not a ConstraintLayout fails with
      // ClassCastException only after all nine children are found.
      return new ItemDownloadManagerBinding((ConstraintLayout) rootView, actionButton, iconView,
          statusIcon, coverImage, progressBar, statusText, subText, sizeText, speedText);
    }
    // getResourceName turns the int id into a readable name such as com.lorvivik.mwzs:id/tv_speed
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
