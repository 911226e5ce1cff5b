/*
 * Binds the item_heartbeat layout: an RConstraintLayout root holding a download button, a logo and
 * an image view, a video player, a container frame, an image list, a tag flow layout, an action
 * button and three text views. inflate builds the view tree and hands its root to bind. bind looks
 * up all eleven children in a fixed order, recording each id before its lookup so that a failure
 * reports the first one absent. The resulting object is immutable and gives callers direct typed
 * access to those views.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHeartbeatBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.ruffian.library.widget.RConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.lorvivik.mwzs.ui.witget.download.HeartbeatDownloadTextView btnDownload;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivGamelogo;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivImage;

  @androidx.annotation.NonNull
  public final com.lorvivik.mwzs.ui.witget.video.HeartbeatJzvdStd jzVideo;

  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RFrameLayout rflContainer;

  @androidx.annotation.NonNull
  public final com.lorvivik.mwzs.ui.witget.recyclerview.RecyclerviewAtViewPager2 rlvImageList;

  @androidx.annotation.NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout tflLabel;

  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RTextView tvActionbutton;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDesc;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDesc2;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  private ItemHeartbeatBinding(@androidx.annotation.NonNull com.ruffian.library.widget.RConstraintLayout rootView,
      @androidx.annotation.NonNull com.lorvivik.mwzs.ui.witget.download.HeartbeatDownloadTextView btnDownload,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivGamelogo,
      @androidx.annotation.NonNull android.widget.ImageView ivImage,
      @androidx.annotation.NonNull com.lorvivik.mwzs.ui.witget.video.HeartbeatJzvdStd jzVideo,
      @androidx.annotation.NonNull com.ruffian.library.widget.RFrameLayout rflContainer,
      @androidx.annotation.NonNull com.lorvivik.mwzs.ui.witget.recyclerview.RecyclerviewAtViewPager2 rlvImageList,
      @androidx.annotation.NonNull com.zhy.view.flowlayout.TagFlowLayout tflLabel,
      @androidx.annotation.NonNull com.ruffian.library.widget.RTextView tvActionbutton,
      @androidx.annotation.NonNull android.widget.TextView tvDesc,
      @androidx.annotation.NonNull android.widget.TextView tvDesc2,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivGamelogo = ivGamelogo;
    this.ivImage = ivImage;
    this.jzVideo = jzVideo;
    this.rflContainer = rflContainer;
    this.rlvImageList = rlvImageList;
    this.tflLabel = tflLabel;
    this.tvActionbutton = tvActionbutton;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public com.ruffian.library.widget.RConstraintLayout getRoot() {
    // Returns the root that bind cast from the view it was given.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; with attachToParent true, parent must be non-null for addView.
    android.view.View root = inflater.inflate(R.layout.item_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id of the lookup in progress; after a break out of missingId it is the id that
    // failed, for example R.id.rfl_container when that frame is absent.
    int id;
    missingId: {
      // Lookups stop at the first null, so only one absent id is reported per call even if several
      // views are missing from the layout.
      id = R.id.btn_download;
      com.lorvivik.mwzs.ui.witget.download.HeartbeatDownloadTextView btnDownload = rootView.findViewById(R.id.btn_download);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_gamelogo;
      com.google.android.material.imageview.ShapeableImageView ivGamelogo = rootView.findViewById(R.id.iv_gamelogo);
      if (ivGamelogo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      android.widget.ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.jz_video;
      com.lorvivik.mwzs.ui.witget.video.HeartbeatJzvdStd jzVideo = rootView.findViewById(R.id.jz_video);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.rfl_container;
      com.ruffian.library.widget.RFrameLayout rflContainer = rootView.findViewById(R.id.rfl_container);
      if (rflContainer == null) {
        break missingId;
      }

      id = R.id.rlv_image_list;
      com.lorvivik.mwzs.ui.witget.recyclerview.RecyclerviewAtViewPager2 rlvImageList = rootView.findViewById(R.id.rlv_image_list);
      if (rlvImageList == null) {
        break missingId;
      }

      id = R.id.tfl_label;
      com.zhy.view.flowlayout.TagFlowLayout tflLabel = rootView.findViewById(R.id.tfl_label);
      if (tflLabel == null) {
        break missingId;
      }

      id = R.id.tv_actionbutton;
      com.ruffian.library.widget.RTextView tvActionbutton = rootView.findViewById(R.id.tv_actionbutton);
      if (tvActionbutton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      android.widget.TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      android.widget.TextView tvDesc2 = rootView.findViewById(R.id.tv_desc2);
      if (tvDesc2 == null) {
        break missingId;
      }

      // tv_title is looked up with the id constant from com.lorvivik.libumeng.R, not the app's own
      // R. The layout's title view must carry the id that constant refers to, or binding fails
      // here.
      id = com.lorvivik.libumeng.R.id.tv_title;
      android.widget.TextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not an RConstraintLayout
      // then throws ClassCastException instead of the NullPointerException below.
      return new ItemHeartbeatBinding((com.ruffian.library.widget.RConstraintLayout) rootView,
          btnDownload, ivGamelogo, ivImage, jzVideo, rflContainer, rlvImageList, tflLabel,
          tvActionbutton, tvDesc, tvDesc2, tvTitle);
    }
    // getResourceName converts the stored numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
