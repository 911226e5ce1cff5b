/*
 * Gives typed, final references to the views of the item_resource_cmt layout, rooted at a
 * ConstraintLayout. inflate inflates that layout and passes the root to bind. bind finds nineteen
 * required children in a fixed order and returns a fully populated instance, or throws with the
 * resource name of the first ID not found. Some lookups use R.id constants and others integer
 * literals; both kinds go through the same null check and error path.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * No field is null in any instance. tvPraise0 is typed as RTextView and llReply as RLinearLayout
 * rather than their plain platform classes, so callers get those library types without casting.
 */
public final class ItemResourceCmtBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RLinearLayout llReply;

  @NonNull
  public final TextView tvContent0;

  @NonNull
  public final TextView tvDown0;

  @NonNull
  public final TextView tvLabelTxt0;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final RTextView tvPraise0;

  @NonNull
  public final TextView tvPraise1;

  @NonNull
  public final TextView tvPubTime0;

  @NonNull
  public final TextView tvScore0;

  @NonNull
  public final TextView tvReplyCount0;

  @NonNull
  public final TextView tvReply0;

  @NonNull
  public final TextView tvReply1;

  @NonNull
  public final TextView tvTitle0;

  /**
   * Reachable only through bind, which has already rejected any missing view, so the constructor
   * only assigns.
   */
  private ItemResourceCmtBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RoundedImageView ivLabel0, @NonNull RoundedImageView ivPic20,
      @NonNull RoundedImageView ivPic30, @NonNull CircleImageView ivPic0,
      @NonNull ImageView ivStar0, @NonNull RLinearLayout llReply, @NonNull TextView tvContent0,
      @NonNull TextView tvDown0, @NonNull TextView tvLabelTxt0, @NonNull TextView tvName0,
      @NonNull RTextView tvPraise0, @NonNull TextView tvPraise1, @NonNull TextView tvPubTime0,
      @NonNull TextView tvScore0, @NonNull TextView tvReplyCount0, @NonNull TextView tvReply0,
      @NonNull TextView tvReply1, @NonNull TextView tvTitle0) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLabel0 = ivLabel0;
    this.ivPic20 = ivPic20;
    this.ivPic30 = ivPic30;
    this.ivPic0 = ivPic0;
    this.ivStar0 = ivStar0;
    this.llReply = llReply;
    this.tvContent0 = tvContent0;
    this.tvDown0 = tvDown0;
    this.tvLabelTxt0 = tvLabelTxt0;
    this.tvName0 = tvName0;
    this.tvPraise0 = tvPraise0;
    this.tvPraise1 = tvPraise1;
    this.tvPubTime0 = tvPubTime0;
    this.tvScore0 = tvScore0;
    this.tvReplyCount0 = tvReplyCount0;
    this.tvReply0 = tvReply0;
    this.tvReply1 = tvReply1;
    this.tvTitle0 = tvTitle0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceCmtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and its layout parameters are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root; when attachToParent is true the
    // root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.item_resource_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemResourceCmtBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id then holds its ID.
    int id;
    // Lookups follow the constructor's argument order and stop at the first null; for example, if
    // divider and iv_label_0 exist but iv_pic_2_0 does not, id is R.id.iv_pic_2_0 when the block
    // exits.
    missingId: {
      id = R.id.divider;
      // findViewById searches rootView and its descendants, and assignment casts the result to the
      // declared type, so a view of another class under this ID throws ClassCastException rather
      // than reaching the null check.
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

      // This lookup passes an integer literal instead of an R.id constant, as do several below.
      // Each check depends on that exact value matching a view's ID in the inflated layout, and a
      // failure is reported the same way as any other.
      id = 2131297031;
      ImageView ivStar0 = rootView.findViewById(id);
      if (ivStar0 == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      RLinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = 2131298179;
      TextView tvContent0 = rootView.findViewById(id);
      if (tvContent0 == null) {
        break missingId;
      }

      id = R.id.tv_down_0;
      TextView tvDown0 = rootView.findViewById(id);
      if (tvDown0 == null) {
        break missingId;
      }

      id = 2131298250;
      TextView tvLabelTxt0 = rootView.findViewById(id);
      if (tvLabelTxt0 == null) {
        break missingId;
      }

      id = 2131298271;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView tvPraise0 = rootView.findViewById(id);
      if (tvPraise0 == null) {
        break missingId;
      }

      id = 2131298452;
      TextView tvPraise1 = rootView.findViewById(id);
      if (tvPraise1 == null) {
        break missingId;
      }

      id = R.id.tv_pub_time_0;
      TextView tvPubTime0 = rootView.findViewById(id);
      if (tvPubTime0 == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvScore0 = rootView.findViewById(id);
      if (tvScore0 == null) {
        break missingId;
      }

      id = 2131298531;
      TextView tvReplyCount0 = rootView.findViewById(id);
      if (tvReplyCount0 == null) {
        break missingId;
      }

      id = R.id.tv_reply_0;
      TextView tvReply0 = rootView.findViewById(id);
      if (tvReply0 == null) {
        break missingId;
      }

      id = R.id.tv_reply_1;
      TextView tvReply1 = rootView.findViewById(id);
      if (tvReply1 == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTitle0 = rootView.findViewById(id);
      if (tvTitle0 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found; a root of another
      // class throws ClassCastException here.
      return new ItemResourceCmtBinding((ConstraintLayout) rootView, divider, ivLabel0, ivPic20,
          ivPic30, ivPic0, ivStar0, llReply, tvContent0, tvDown0, tvLabelTxt0, tvName0, tvPraise0,
          tvPraise1, tvPubTime0, tvScore0, tvReplyCount0, tvReply0, tvReply1, tvTitle0);
    }
    // For any ID, constant or literal, the message shows the resource name if the value belongs to
    // a resource; otherwise getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null is what allows bind and both inflate methods to declare
    // a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
