/*
 * Gives typed, final references to the child views of the item_recommend_wall layout. Both inflate
 * overloads inflate that layout and hand its root to bind. bind looks up each required child by ID
 * and then either builds an instance through the private constructor or throws, naming the first
 * ID it could not find. Once built, an instance never changes: every field is set once, so it
 * stays tied to the single view tree it was bound from.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field refers to a descendant of the root passed to bind, and none can be null in an
 * existing instance, since bind throws before the constructor runs if any lookup fails.
 */
public final class ItemRecommendWallBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadTextView btnDownload0;

  @NonNull
  public final ConstraintLayout ctlItem0;

  /**
   * Declared as plain View, so whatever view class the layout uses under the divider ID passes the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView ivLabel0;

  @NonNull
  public final RoundedImageView ivPic20;

  @NonNull
  public final RoundedImageView ivPic30;

  @NonNull
  public final CircleImageView ivPic0;

  @NonNull
  public final ImageView ivStar0;

  @NonNull
  public final ImageView ivLogo0;

  @NonNull
  public final ScaleRatingBar barScore0;

  @NonNull
  public final SingleLineTagFlowLayout flCategory;

  @NonNull
  public final TextView tvContent0;

  @NonNull
  public final TextView tvLabelTxt0;

  @NonNull
  public final TextView tvPopularity0;

  @NonNull
  public final RTextView tvSaleNum0;

  @NonNull
  public final TextView tvScore0;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvFlag0;

  @NonNull
  public final TextView tvTitle0;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor just stores the references.
   */
  private ItemRecommendWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadTextView btnDownload0, @NonNull ConstraintLayout ctlItem0,
      @NonNull View divider, @NonNull RoundedImageView ivLabel0, @NonNull RoundedImageView ivPic20,
      @NonNull RoundedImageView ivPic30, @NonNull CircleImageView ivPic0,
      @NonNull ImageView ivStar0, @NonNull ImageView ivLogo0, @NonNull ScaleRatingBar barScore0,
      @NonNull SingleLineTagFlowLayout flCategory, @NonNull TextView tvContent0,
      @NonNull TextView tvLabelTxt0, @NonNull TextView tvPopularity0, @NonNull RTextView tvSaleNum0,
      @NonNull TextView tvScore0, @NonNull TextView tvName0, @NonNull TextView tvFlag0,
      @NonNull TextView tvTitle0) {
    this.rootView = rootView;
    this.btnDownload0 = btnDownload0;
    this.ctlItem0 = ctlItem0;
    this.divider = divider;
    this.ivLabel0 = ivLabel0;
    this.ivPic20 = ivPic20;
    this.ivPic30 = ivPic30;
    this.ivPic0 = ivPic0;
    this.ivStar0 = ivStar0;
    this.ivLogo0 = ivLogo0;
    this.barScore0 = barScore0;
    this.flCategory = flCategory;
    this.tvContent0 = tvContent0;
    this.tvLabelTxt0 = tvLabelTxt0;
    this.tvPopularity0 = tvPopularity0;
    this.tvSaleNum0 = tvSaleNum0;
    this.tvScore0 = tvScore0;
    this.tvName0 = tvName0;
    this.tvFlag0 = tvFlag0;
    this.tvTitle0 = tvTitle0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind; after inflate this is the newly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ItemRecommendWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate the root's layout parameters from,
    // and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent;
    // parent still supplies layout parameters, and attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.item_recommend_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecommendWallBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id then holds its ID.
    int id;
    // Lookups run in the constructor's argument order and the first null ends the block, so when
    // several views are missing only the first is reported. For example, if btn_download0 is found
    // but ctl_item_0 is not, id holds R.id.ctl_item_0 at the break.
    missingId: {
      id = R.id.btn_download0;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type on assignment. A view of the wrong class under this ID therefore fails with
      // ClassCastException instead of the missing-view error.
      DownloadTextView btnDownload0 = rootView.findViewById(id);
      if (btnDownload0 == null) {
        break missingId;
      }

      id = R.id.ctl_item_0;
      ConstraintLayout ctlItem0 = rootView.findViewById(id);
      if (ctlItem0 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_label_0;
      RoundedImageView ivLabel0 = rootView.findViewById(id);
      if (ivLabel0 == null) {
        break missingId;
      }

      id = R.id.iv_pic_2_0;
      RoundedImageView ivPic20 = rootView.findViewById(id);
      if (ivPic20 == null) {
        break missingId;
      }

      id = R.id.iv_pic_3_0;
      RoundedImageView ivPic30 = rootView.findViewById(id);
      if (ivPic30 == null) {
        break missingId;
      }

      id = R.id.iv_pic_0;
      CircleImageView ivPic0 = rootView.findViewById(id);
      if (ivPic0 == null) {
        break missingId;
      }

      id = R.id.iv_star_0;
      ImageView ivStar0 = rootView.findViewById(id);
      if (ivStar0 == null) {
        break missingId;
      }

      id = R.id.iv_logo0;
      ImageView ivLogo0 = rootView.findViewById(id);
      if (ivLogo0 == null) {
        break missingId;
      }

      id = R.id.bar_score_0;
      ScaleRatingBar barScore0 = rootView.findViewById(id);
      if (barScore0 == null) {
        break missingId;
      }

      id = R.id.fl_category;
      SingleLineTagFlowLayout flCategory = rootView.findViewById(id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.tv_content_0;
      TextView tvContent0 = rootView.findViewById(id);
      if (tvContent0 == null) {
        break missingId;
      }

      id = R.id.tv_label_txt_0;
      TextView tvLabelTxt0 = rootView.findViewById(id);
      if (tvLabelTxt0 == null) {
        break missingId;
      }

      id = R.id.tv_popularity_0;
      TextView tvPopularity0 = rootView.findViewById(id);
      if (tvPopularity0 == null) {
        break missingId;
      }

      id = R.id.tv_sale_num_0;
      RTextView tvSaleNum0 = rootView.findViewById(id);
      if (tvSaleNum0 == null) {
        break missingId;
      }

      id = R.id.tv_score_0;
      TextView tvScore0 = rootView.findViewById(id);
      if (tvScore0 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_flag_0;
      TextView tvFlag0 = rootView.findViewById(id);
      if (tvFlag0 == null) {
        break missingId;
      }

      id = R.id.tv_title_0;
      TextView tvTitle0 = rootView.findViewById(id);
      if (tvTitle0 == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout only after all children are found, so a root
      // of another class throws ClassCastException here.
      return new ItemRecommendWallBinding((ConstraintLayout) rootView, btnDownload0, ctlItem0,
          divider, ivLabel0, ivPic20, ivPic30, ivPic0, ivStar0, ivLogo0, barScore0, flCategory,
          tvContent0, tvLabelTxt0, tvPopularity0, tvSaleNum0, tvScore0, tvName0, tvFlag0, tvTitle0);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; it
    // throws Resources.NotFoundException if the ID names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate methods promise a
    // non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
