/*
 * Holds typed references to the views of the item_game_rank_vertical layout, so a rank list row
 * can be filled without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id, stops at the first one that is absent and throws
 * with that id's resource name. Otherwise it casts the root to ConstraintLayout and hands every
 * view to the private constructor. Callers then reach the row through getRoot and the public final
 * fields, each set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemGameRankVerticalBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView yyCountText;

  @NonNull
  public final DownloadWrapView downloadView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling this.
   */
  private ItemGameRankVerticalBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull LinearLayout rankLayout, @NonNull SingleLineTagFlowLayout tagFlowLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView rankText,
      @NonNull TextView yyCountText, @NonNull DownloadWrapView downloadView) {
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.rankLayout = rankLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rankText = rankText;
    this.yyCountText = yyCountText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemGameRankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root's layout params are
   * built from that parent while attaching is left to the explicit addView below. Passing
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemGameRankVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_rank_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten children are looked up in a fixed order, so when several are absent the message names
   * the earliest one. For example, a layout lacking both image_first and tv_rank reports
   * image_first.
   */
  @NonNull
  public static ItemGameRankVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return below, leaving id at the lookup that
    // failed so the code after the block can name it.
    missingId: {
      id = R.id.image_first;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_yy_count;
      TextView yyCountText = rootView.findViewById(id);
      if (yyCountText == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here rather than the missing-view exception.
      return new ItemGameRankVerticalBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          imageThird, rankLayout, tagFlowLayout, titleText, subtitleText, rankText, yyCountText,
          downloadView);
    }
    // Converts the numeric id into its full resource name, so the thrown message shows a readable
    // id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
