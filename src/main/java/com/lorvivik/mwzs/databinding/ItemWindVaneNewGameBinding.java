/*
 * Binds the item_wind_vane_new_game layout, whose root is a LinearLayout, to 21 typed child fields
 * for one new-game item. The inflate overloads build the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException naming that ID. Only when every lookup succeeds does bind cast the root and
 * call the private constructor, so no instance ever holds a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd;

/**
 * Description:风向标（新游）栏目新游Item
 */
@SuppressWarnings("all")
public final class ItemWindVaneNewGameBinding implements ViewBinding {
  /**
   * Not found by ID; bind casts the passed root to LinearLayout after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under btn_download0; the trailing 0 in the ID is not part of the field name.
   */
  @NonNull
  public final DownloadWrapView downloadButton;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * A ConstraintLayout Group; setting its visibility also changes the views it references in the
   * layout, and that behavior is separate from its own children.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  /**
   * Unlike cover1 and cover2, which are ShapeableImageView, this cover is a RoundedImageView, so
   * rounding is set through a different API for the first cover.
   */
  @NonNull
  public final RoundedImageView cover0;

  @NonNull
  public final ShapeableImageView cover1;

  @NonNull
  public final ShapeableImageView cover2;

  /**
   * Found under iv_icon, not under an ID with logo in its name; logo0 below comes from iv_logo0.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView logo0;

  @NonNull
  public final BtJzvdStd videoPlayer;

  /**
   * Found under ll_0 and typed as RFrameLayout, although the ID prefix suggests a LinearLayout;
   * the cast follows the declared type.
   */
  @NonNull
  public final RFrameLayout contentLayout;

  /**
   * Found under tag_layout with no index, while tagFlow1 and tagFlow2 use tag_layout1 and
   * tag_layout2.
   */
  @NonNull
  public final SingleLineTagFlowLayout tagFlow0;

  @NonNull
  public final SingleLineTagFlowLayout tagFlow1;

  @NonNull
  public final SingleLineTagFlowLayout tagFlow2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGameName0;

  @NonNull
  public final TextView tvGameName1;

  @NonNull
  public final TextView tvGameName2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Takes 22 references, the root plus 21 children. Several parameters share a type: five are
   * TextView and three are SingleLineTagFlowLayout. Swapping two of them at the call in bind would
   * still compile but would bind the wrong views.
   */
  private ItemWindVaneNewGameBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadWrapView downloadButton, @NonNull FrameLayout videoContainer,
      @NonNull Group group1, @NonNull Group group2, @NonNull RoundedImageView cover0,
      @NonNull ShapeableImageView cover1, @NonNull ShapeableImageView cover2,
      @NonNull ImageView logoImage, @NonNull ImageView logo0, @NonNull BtJzvdStd videoPlayer,
      @NonNull RFrameLayout contentLayout, @NonNull SingleLineTagFlowLayout tagFlow0,
      @NonNull SingleLineTagFlowLayout tagFlow1, @NonNull SingleLineTagFlowLayout tagFlow2,
      @NonNull TextView tvDesc, @NonNull TextView tvGameName0, @NonNull TextView tvGameName1,
      @NonNull TextView tvGameName2, @NonNull TextView tvTitle, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.videoContainer = videoContainer;
    this.group1 = group1;
    this.group2 = group2;
    this.cover0 = cover0;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.logoImage = logoImage;
    this.logo0 = logo0;
    this.videoPlayer = videoPlayer;
    this.contentLayout = contentLayout;
    this.tagFlow0 = tagFlow0;
    this.tagFlow1 = tagFlow1;
    this.tagFlow2 = tagFlow2;
    this.tvDesc = tvDesc;
    this.tvGameName0 = tvGameName0;
    this.tvGameName1 = tvGameName1;
    this.tvGameName2 = tvGameName2;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindVaneNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindVaneNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done
    // separately so bind always receives the inflated root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_wind_vane_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindVaneNewGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves the first missing
    // view's ID for the error. If iv_cover1 and tv_desc0 are both absent, the message names
    // iv_cover1, because it is checked earlier.
    missingId: {
      id = R.id.btn_download0;
      DownloadWrapView downloadButton = rootView.findViewById(R.id.btn_download0);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout videoContainer = rootView.findViewById(R.id.fl_video);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.group_1;
      Group group1 = rootView.findViewById(R.id.group_1);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2;
      Group group2 = rootView.findViewById(R.id.group_2);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.iv_cover0;
      RoundedImageView cover0 = rootView.findViewById(R.id.iv_cover0);
      if (cover0 == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      ShapeableImageView cover1 = rootView.findViewById(R.id.iv_cover1);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ShapeableImageView cover2 = rootView.findViewById(R.id.iv_cover2);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView logoImage = rootView.findViewById(R.id.iv_icon);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_logo0;
      ImageView logo0 = rootView.findViewById(R.id.iv_logo0);
      if (logo0 == null) {
        break missingId;
      }

      id = R.id.jz_video;
      BtJzvdStd videoPlayer = rootView.findViewById(R.id.jz_video);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.ll_0;
      RFrameLayout contentLayout = rootView.findViewById(R.id.ll_0);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // Lookups here go by ID alone; the assignment fixes each result to the declared subtype, so
      // a view of another class under this ID fails with ClassCastException rather than the
      // missing-view error.
      SingleLineTagFlowLayout tagFlow0 = rootView.findViewById(R.id.tag_layout);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tag_layout1;
      SingleLineTagFlowLayout tagFlow1 = rootView.findViewById(R.id.tag_layout1);
      if (tagFlow1 == null) {
        break missingId;
      }

      id = R.id.tag_layout2;
      SingleLineTagFlowLayout tagFlow2 = rootView.findViewById(R.id.tag_layout2);
      if (tagFlow2 == null) {
        break missingId;
      }

      id = R.id.tv_desc0;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc0);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name0;
      TextView tvGameName0 = rootView.findViewById(R.id.tv_game_name0);
      if (tvGameName0 == null) {
        break missingId;
      }

      id = R.id.tv_game_name1;
      TextView tvGameName1 = rootView.findViewById(R.id.tv_game_name1);
      if (tvGameName1 == null) {
        break missingId;
      }

      id = R.id.tv_game_name2;
      TextView tvGameName2 = rootView.findViewById(R.id.tv_game_name2);
      if (tvGameName2 == null) {
        break missingId;
      }

      // This ID constant comes from com.lorvivik.libumeng.R, not the app's R. The lookup only
      // succeeds if the layout's view carries that constant's value.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(R.id.view_2);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all 21 lookups; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ItemWindVaneNewGameBinding((LinearLayout) rootView, downloadButton,
          videoContainer, group1, group2, cover0, cover1, cover2, logoImage, logo0, videoPlayer,
          contentLayout, tagFlow0, tagFlow1, tagFlow2, tvDesc, tvGameName0, tvGameName1, tvGameName2,
          tvTitle, view1, view2);
    }
    // Reached only by a break; getResourceName turns the recorded ID into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
