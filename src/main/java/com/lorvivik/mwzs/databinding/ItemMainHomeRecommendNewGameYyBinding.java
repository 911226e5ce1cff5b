/*
 * Holds direct references to the views of the item_main_home_recommend_new_game_yy layout: a
 * LinearLayout root, three images, three text views and a DownloadWrapView. Either inflate
 * overload builds the tree from that layout and passes its root to bind, which looks up each child
 * by id in a fixed order and stops at the first one not found. Only bind calls the private
 * constructor, so an instance exists only once every field holds a non-null view.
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
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;

public final class ItemMainHomeRecommendNewGameYyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final DownloadWrapView downloadView;

  private ItemMainHomeRecommendNewGameYyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivIcon, @NonNull ImageView ivTag,
      @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvSize,
      @NonNull DownloadWrapView downloadView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvSize = tvSize;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendNewGameYyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become parameters for that container,
    // while attaching is left false and done by hand below when asked.
    View root = inflater.inflate(R.layout.item_main_home_recommend_new_game_yy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendNewGameYyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendNewGameYyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297118;
      // findViewById searches rootView and its descendants and returns null when none has the id;
      // that null is what sends control to the error below.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMainHomeRecommendNewGameYyBinding((LinearLayout) rootView, ivCover, ivIcon,
          ivTag, tvTitle, tvDesc, tvSize, downloadView);
    }
    // Reached only by a break, so id still holds the first missing view's id, which
    // getResourceName renders as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
