/*
 * Binds the item_video_play layout to typed fields, so callers reach its views without repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * required child by ID in a fixed order and passes them all to the private constructor. The root
 * fills both rootView and container, so it must be a ConstraintLayout. If any lookup returns null,
 * bind throws instead of returning a partly filled object, so every public field is non-null once
 * an instance exists.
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
import com.lorvivik.mwzs.ui.witget.DownloadProgressBar;
import com.lorvivik.mwzs.ui.witget.TagLayout;
import com.lorvivik.mwzs.ui.witget.video.TiktokJzvdStd;

@SuppressWarnings("all")
public final class ItemVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in container as well, so both fields point at
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final DownloadProgressBar downloadProgressBar;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView tvBtTag;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TiktokJzvdStd videoPlayer;

  /**
   * Found under view_to_game_detail; the field name does not match the ID, so search the layout by
   * the ID when changing this view.
   */
  @NonNull
  public final View gameDetailView;

  /**
   * Only stores references and does no checks of its own; bind has already rejected every null
   * before calling it.
   */
  private ItemVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView coverImage,
      @NonNull DownloadProgressBar downloadProgressBar, @NonNull TagLayout tagLayout,
      @NonNull TextView tvBtTag, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvPlayNum, @NonNull TextView tvViews, @NonNull TextView tvLikes,
      @NonNull TiktokJzvdStd videoPlayer, @NonNull View gameDetailView) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.downloadProgressBar = downloadProgressBar;
    this.tagLayout = tagLayout;
    this.tvBtTag = tvBtTag;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPlayNum = tvPlayNum;
    this.tvViews = tvViews;
    this.tvLikes = tvLikes;
    this.videoPlayer = videoPlayer;
    this.gameDetailView = gameDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the inflated root, not the parent, reaches bind. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID in id before the lookup and leaves the block on a null result. The
    // code after the block reads that id, so the error names the first missing view in lookup
    // order. For example, a layout lacking both tv_name and tv_likes reports tv_name.
    missingId: {
      // Cast directly rather than looked up; a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      // findViewById checks the root and then its descendants and returns the first match, so an
      // ID repeated in the layout binds whichever view the search reaches first.
      ImageView coverImage = rootView.findViewById(R.id.iv_pic);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.pb_download;
      DownloadProgressBar downloadProgressBar = rootView.findViewById(R.id.pb_download);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagLayout tagLayout = rootView.findViewById(R.id.tag_layout);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_bt_tag;
      TextView tvBtTag = rootView.findViewById(R.id.tv_bt_tag);
      if (tvBtTag == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(R.id.tv_play_num);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(R.id.tv_views);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = rootView.findViewById(R.id.tv_likes);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.video_player;
      TiktokJzvdStd videoPlayer = rootView.findViewById(R.id.video_player);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_to_game_detail;
      View gameDetailView = rootView.findViewById(R.id.view_to_game_detail);
      if (gameDetailView == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned a view.
      return new ItemVideoPlayBinding((ConstraintLayout) rootView, container, coverImage,
          downloadProgressBar, tagLayout, tvBtTag, tvDuration, tvName, tvPlayNum, tvViews,
          tvLikes, videoPlayer, gameDetailView);
    }
    // Runs only after a break out of the labeled block, turning the recorded int ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
