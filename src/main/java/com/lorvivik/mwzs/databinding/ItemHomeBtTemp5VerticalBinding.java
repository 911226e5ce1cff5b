/*
 * Binds the item_home_bt_temp5_vertical layout: a ConstraintLayout root with a download button,
 * cover, label and logo images, a single-line tag flow layout, and name, description and rank
 * texts. inflate builds the tree and hands its root to bind. bind resolves all eight children in a
 * fixed order, stopping at the first absent one and naming its id in a NullPointerException. The
 * object never changes once it is built.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHomeBtTemp5VerticalBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.lorvivik.mwzs.ui.witget.download.DownloadTextView btnDownload0;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivCover0;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLabel0;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLogo0;

  /**
   * Filled from id tfl_label, without the 0 suffix that the other ids carry.
   */
  @androidx.annotation.NonNull
  public final com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout tflLabel0;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDesc0;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvName0;

  /**
   * Filled from id tvRank0, in camel case unlike the other ids.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView tvRank0;

  private ItemHomeBtTemp5VerticalBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.lorvivik.mwzs.ui.witget.download.DownloadTextView btnDownload0,
      @androidx.annotation.NonNull android.widget.ImageView ivCover0,
      @androidx.annotation.NonNull android.widget.ImageView ivLabel0,
      @androidx.annotation.NonNull android.widget.ImageView ivLogo0,
      @androidx.annotation.NonNull com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout tflLabel0,
      @androidx.annotation.NonNull android.widget.TextView tvDesc0,
      @androidx.annotation.NonNull android.widget.TextView tvName0,
      @androidx.annotation.NonNull android.widget.TextView tvRank0) {
    this.rootView = rootView;
    this.btnDownload0 = btnDownload0;
    this.ivCover0 = ivCover0;
    this.ivLabel0 = ivLabel0;
    this.ivLogo0 = ivLogo0;
    this.tflLabel0 = tflLabel0;
    this.tvDesc0 = tvDesc0;
    this.tvName0 = tvName0;
    this.tvRank0 = tvRank0;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTemp5VerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTemp5VerticalBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout root; with attachToParent true, parent
    // must be non-null for addView.
    android.view.View root = inflater.inflate(R.layout.item_home_bt_temp5_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTemp5VerticalBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id being looked up; if tv_desc0 is absent, id equals R.id.tv_desc0 at the throw
    // and the lookups for tv_name0 and tvRank0 never run.
    int id;
    missingId: {
      id = R.id.btn_download0;
      com.lorvivik.mwzs.ui.witget.download.DownloadTextView btnDownload0 = rootView.findViewById(R.id.btn_download0);
      if (btnDownload0 == null) {
        break missingId;
      }

      id = R.id.iv_cover0;
      android.widget.ImageView ivCover0 = rootView.findViewById(R.id.iv_cover0);
      if (ivCover0 == null) {
        break missingId;
      }

      id = R.id.iv_label0;
      android.widget.ImageView ivLabel0 = rootView.findViewById(R.id.iv_label0);
      if (ivLabel0 == null) {
        break missingId;
      }

      id = R.id.iv_logo0;
      android.widget.ImageView ivLogo0 = rootView.findViewById(R.id.iv_logo0);
      if (ivLogo0 == null) {
        break missingId;
      }

      id = R.id.tfl_label;
      com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout tflLabel0 = rootView.findViewById(R.id.tfl_label);
      if (tflLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_desc0;
      android.widget.TextView tvDesc0 = rootView.findViewById(R.id.tv_desc0);
      if (tvDesc0 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      android.widget.TextView tvName0 = rootView.findViewById(R.id.tv_name0);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tvRank0;
      android.widget.TextView tvRank0 = rootView.findViewById(R.id.tvRank0);
      if (tvRank0 == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemHomeBtTemp5VerticalBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnDownload0, ivCover0, ivLabel0, ivLogo0, tflLabel0, tvDesc0, tvName0, tvRank0);
    }
    // getResourceName turns the stored numeric id into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
