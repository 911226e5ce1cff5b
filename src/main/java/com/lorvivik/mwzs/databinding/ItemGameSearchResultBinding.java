/*
 * Holds typed references to the views of the item_game_search_result layout, so a search result
 * row can be filled directly. The inflate overloads build the view tree and delegate to bind. bind
 * checks twelve child ids in turn and throws with the name of the first one absent. Otherwise it
 * casts the root to FrameLayout and stores every view in final fields through the private
 * constructor. The row's ConstraintLayout is a child found by ctl_content, not the root, so the
 * FrameLayout wraps the visible content.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemGameSearchResultBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Found by ctl_content below the root. It can never be the root itself, because the root must be
   * a FrameLayout and a ConstraintLayout is not one.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView yyCountText;

  @NonNull
  public final DownloadWrapView downloadView;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ItemGameSearchResultBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull LinearLayout feedbackLayout, @NonNull SingleLineTagFlowLayout tagFlowLayout,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView subtitleText,
      @NonNull TextView extraText, @NonNull TextView yyCountText, @NonNull DownloadWrapView downloadView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.feedbackLayout = feedbackLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.subtitleText = subtitleText;
    this.extraText = extraText;
    this.yyCountText = yyCountText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container-derived layout
   * params.
   */
  @NonNull
  public static ItemGameSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater size the root's layout params for
   * that parent. The view is then added explicitly only when attachToParent is true, which
   * requires parent to be non-null.
   */
  @NonNull
  public static ItemGameSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from ctl_content through download_view in declaration order. The first absent one
   * ends the search, so fixing it may reveal another missing id on the next run.
   */
  @NonNull
  public static ItemGameSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the return with id still holding the failed
    // lookup, which the lines after the block turn into a message.
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_feedback;
      LinearLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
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

      id = R.id.desc_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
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

      // The root element of item_game_search_result must be a FrameLayout, or this cast throws
      // ClassCastException after every child check has passed.
      return new ItemGameSearchResultBinding((FrameLayout) rootView, contentLayout, imageFirst,
          imageSecond, imageThird, feedbackLayout, tagFlowLayout, titleText, descText, subtitleText,
          extraText, yyCountText, downloadView);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
