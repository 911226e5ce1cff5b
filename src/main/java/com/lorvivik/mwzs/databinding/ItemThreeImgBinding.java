/*
 * Binds the item_three_img layout, whose ConstraintLayout root holds a download button, three
 * RoundedImageViews, a LinearLayout, tag and video-hint icons, a single-line tag flow, and title
 * and view-count texts. inflate and inflateAndAttach inflate the layout and pass the root to bind,
 * which resolves all ten children in a fixed order. The first child that cannot be found stops the
 * search and raises a NullPointerException naming its resource, so a partially bound object is
 * never returned.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemThreeImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadTextView downloadBtn;

  @NonNull
  public final RoundedImageView ivContent0;

  @NonNull
  public final RoundedImageView ivContent1;

  @NonNull
  public final RoundedImageView ivContent2;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivVideoTips;

  @NonNull
  public final LinearLayout llImageContent;

  @NonNull
  public final SingleLineTagFlowLayout sltfTags;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  private ItemThreeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadTextView downloadBtn, @NonNull RoundedImageView ivContent0,
      @NonNull RoundedImageView ivContent1, @NonNull RoundedImageView ivContent2,
      @NonNull ImageView ivTag, @NonNull ImageView ivVideoTips,
      @NonNull LinearLayout llImageContent, @NonNull SingleLineTagFlowLayout sltfTags,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.ivContent0 = ivContent0;
    this.ivContent1 = ivContent1;
    this.ivContent2 = ivContent2;
    this.ivTag = ivTag;
    this.ivVideoTips = ivVideoTips;
    this.llImageContent = llImageContent;
    this.sltfTags = sltfTags;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemThreeImgBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_three_img, parent, false);
    // Attachment happens after inflation and before binding, so bind sees the same view tree
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block acts as a single exit for failure: every check breaks to the code after
    // it, and only the final return leaves normally.
    missingId: {
      // Order matters only for which missing view gets reported. With downloadBtn present and
      // iv_content1 absent, id ends as R.id.iv_content1 and the later views are never searched.
      id = R.id.downloadBtn;
      DownloadTextView downloadBtn = rootView.findViewById(R.id.downloadBtn);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.iv_content0;
      RoundedImageView ivContent0 = rootView.findViewById(R.id.iv_content0);
      if (ivContent0 == null) {
        break missingId;
      }

      id = R.id.iv_content1;
      RoundedImageView ivContent1 = rootView.findViewById(R.id.iv_content1);
      if (ivContent1 == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      RoundedImageView ivContent2 = rootView.findViewById(R.id.iv_content2);
      if (ivContent2 == null) {
        break missingId;
      }

      // Literal ids such as this one are used both for the lookup and for the error message, so
      // the two refer to the same resource.
      id = 2131297118;
      ImageView ivTag = rootView.findViewById(2131297118);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivVideoTips;
      ImageView ivVideoTips = rootView.findViewById(R.id.ivVideoTips);
      if (ivVideoTips == null) {
        break missingId;
      }

      id = R.id.ll_image_content;
      LinearLayout llImageContent = rootView.findViewById(R.id.ll_image_content);
      if (llImageContent == null) {
        break missingId;
      }

      id = R.id.sltfTags;
      // The generic findViewById result is cast to SingleLineTagFlowLayout on assignment, so a
      // view of another class under this id throws ClassCastException.
      SingleLineTagFlowLayout sltfTags = rootView.findViewById(R.id.sltfTags);
      if (sltfTags == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvTitle = rootView.findViewById(2131298299);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvViewCount = rootView.findViewById(2131298499);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. The child references
      // are passed in the same order as the constructor parameters.
      return new ItemThreeImgBinding((ConstraintLayout) rootView, downloadBtn, ivContent0,
          ivContent1, ivContent2, ivTag, ivVideoTips, llImageContent, sltfTags, tvTitle,
          tvViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
