/*
 * Collects the fourteen child views of the game announce update item, under a ConstraintLayout
 * root, into final fields. Callers can then fill the cover, status, tag, date, title, version,
 * time, count and download views directly. inflate builds the layout and forwards it to bind,
 * which finds every child in a fixed order and throws for the first one missing. The holder only
 * keeps references; it sets no content and keeps no other state.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemGameAnnounceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final MediumBoldTextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final DownloadWrapView downloadView;

  /**
   * The constructor is private, so holders come only from bind, where every argument was found
   * under the same root. The argument order matches the lookup order in bind.
   */
  private ItemGameAnnounceUpdateBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull ImageView thumbImage, @NonNull ImageView statusImage, @NonNull View lineTop,
      @NonNull View lineBottom, @NonNull SingleLineTagFlowLayout tagLayout,
      @NonNull MediumBoldTextView dateText, @NonNull TextView titleText,
      @NonNull TextView versionText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull DownloadWrapView downloadView) {
    this.root = root;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.statusImage = statusImage;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.tagLayout = tagLayout;
    this.dateText = dateText;
    this.titleText = titleText;
    this.versionText = versionText;
    this.timeText = timeText;
    this.countText = countText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameAnnounceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameAnnounceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, with parent used only for layout params. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_game_announce_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameAnnounceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider comes from R.id.circle and is an untyped View lookup, so any view type with that
      // ID is accepted.
      id = R.id.circle;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // contentLayout is looked up by ID separately from the root, which bind casts only at the
      // end.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView thumbImage = (ImageView) rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.iv_sys_icon;
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      // lineTop and lineBottom come from R.id.line and R.id.line2. Both are plain View lookups, so
      // only their presence is checked.
      id = R.id.line;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.line2;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // This cast, and those for dateText and downloadView, require the app's own widget classes
      // under those IDs. A different type throws ClassCastException instead of the missing-ID
      // error.
      SingleLineTagFlowLayout tagLayout = (SingleLineTagFlowLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MediumBoldTextView dateText = (MediumBoldTextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // versionText is read from R.id.text, so a layout lacking that ID makes the exception name
      // text.
      id = R.id.text;
      TextView versionText = (TextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_yy_count;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.vDownloadWrapView;
      DownloadWrapView downloadView = (DownloadWrapView) rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. For example, if every child is
      // present except vDownloadWrapView, the block breaks at the last check and the message names
      // vDownloadWrapView.
      return new ItemGameAnnounceUpdateBinding((ConstraintLayout) rootView, divider, contentLayout,
          coverImage, thumbImage, statusImage, lineTop, lineBottom, tagLayout, dateText, titleText,
          versionText, timeText, countText, downloadView);
    }
    // getResourceName resolves the last ID assigned before the break, so the message names exactly
    // the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
