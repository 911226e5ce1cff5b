/*
 * Inflates or binds layout_main_home_bt_banner_game_download, a ConstraintLayout root with four
 * ImageViews, a SingleLineTagFlowLayout, two TextViews and a DownloadWrapView. Several field names
 * do not match their ids, so maintainers should go by the ids in bind. bind checks all eight
 * children in field order and returns a holder only when every one exists.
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

public final class LayoutMainHomeBtBannerGameDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * thirdIcon is found by the iv_recommend id, not by a thirdIcon id.
   */
  @NonNull
  public final ImageView thirdIcon;

  /**
   * recommendIcon is found by the iconView id. The two are easy to mix up with thirdIcon above.
   */
  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final SingleLineTagFlowLayout tagFlow;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText is found by the descText id.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final DownloadWrapView downloadWrap;

  private LayoutMainHomeBtBannerGameDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView recommendIcon, @NonNull SingleLineTagFlowLayout tagFlow,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull DownloadWrapView downloadWrap) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.recommendIcon = recommendIcon;
    this.tagFlow = tagFlow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.downloadWrap = downloadWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeBtBannerGameDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeBtBannerGameDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params. A true
    // flag then attaches through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_home_bt_banner_game_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeBtBannerGameDownloadBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    // For example, if both tagFlow and downloadWrap are absent, id stops at tagFlow, and that is
    // the name in the exception.
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView recommendIcon = rootView.findViewById(id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      SingleLineTagFlowLayout tagFlow = rootView.findViewById(id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.downloadWrap;
      DownloadWrapView downloadWrap = rootView.findViewById(id);
      if (downloadWrap == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Argument order follows the
      // constructor, not the order of the ids.
      return new LayoutMainHomeBtBannerGameDownloadBinding((ConstraintLayout) rootView, firstIcon,
          secondIcon, thirdIcon, recommendIcon, tagFlow, titleText, subtitleText, downloadWrap);
    }
    // getResourceName maps the id still held after the break to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
