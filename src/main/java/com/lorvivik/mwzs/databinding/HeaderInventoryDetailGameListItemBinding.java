/*
 * Binds a list-item layout, rooted at a ConstraintLayout, to nine typed children: three
 * ImageViews, three TextViews, a rating bar, a single-line tag flow and a download widget. inflate
 * always inflates without attaching, optionally adds the root to the parent, then calls bind. bind
 * looks up the children one at a time in an order that differs from the field and constructor
 * order. It throws a NullPointerException naming the first id whose view is absent. Literal ids
 * and R constants go through the same lookup and error path.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar;

public final class HeaderInventoryDetailGameListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final DownloadWrapView downloadButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final SingleLineTagFlowLayout tagFlow;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Parameters are positional and several share a type, so swapping two ImageViews or two
   * TextViews in the call from bind still compiles but binds the wrong views.
   */
  private HeaderInventoryDetailGameListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeView, @NonNull DownloadWrapView downloadButton,
      @NonNull ImageView iconView, @NonNull TextView ratingText, @NonNull TextView nameText,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView sizeText,
      @NonNull SingleLineTagFlowLayout tagFlow, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.downloadButton = downloadButton;
    this.iconView = iconView;
    this.ratingText = ratingText;
    this.nameText = nameText;
    this.ratingBar = ratingBar;
    this.sizeText = sizeText;
    this.tagFlow = tagFlow;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInventoryDetailGameListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null and false returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInventoryDetailGameListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root that bind casts to
    // ConstraintLayout. Attaching is done by hand below, with the layout params built from parent.
    View root = inflater.inflate(R.layout.header_inventory_detail_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInventoryDetailGameListItemBinding bind(@NonNull View rootView) {
    // The last id looked up is reported if its view is missing.
    int id;
    // Labeled block: any null lookup breaks to the error path after it, while full success returns
    // from inside.
    missingId: {
      id = 2131297118;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported: if both the icon and this badge are missing,
      // only the icon's id is named, since the first break leaves the block.
      id = R.id.iv_recommend;
      ImageView badgeView = (ImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131297599;
      ScaleRatingBar ratingBar = (ScaleRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131297983;
      // If the view at this id is some other class, the cast throws ClassCastException before the
      // null check, not the missing-view error.
      SingleLineTagFlowLayout tagFlow = (SingleLineTagFlowLayout) rootView.findViewById(id);
      if (tagFlow == null) {
        break missingId;
      }

      id = 2131298299;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298499;
      TextView sizeText = (TextView) rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView ratingText = (TextView) rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131298951;
      DownloadWrapView downloadButton = (DownloadWrapView) rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new HeaderInventoryDetailGameListItemBinding((ConstraintLayout) rootView, badgeView,
          downloadButton, iconView, ratingText, nameText, ratingBar, sizeText, tagFlow, thumbnail);
    }
    // id holds the last value assigned before the break, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
