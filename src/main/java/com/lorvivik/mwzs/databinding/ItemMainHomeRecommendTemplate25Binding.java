/*
 * Binds the item_main_home_recommend_template25 layout to thirteen typed fields under a
 * LinearLayout root: a ConstraintLayout, a CircleImageView avatar, a logo image, two placeholder
 * views, a ScaleRatingBar and a plain view behind it, a ShadowLayout, and five TextViews. The
 * inflate overloads build the tree and pass the root to bind, which looks the children up by id in
 * the constructor's argument order. The first null result ends the lookups and throws with that
 * view's resource name, so a binding never holds a null field.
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

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMainHomeRecommendTemplate25Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View placeHolderLeft;

  @NonNull
  public final View placeHolderRight;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final View ratingBarBg;

  @NonNull
  public final ShadowLayout slBg;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReply0;

  @NonNull
  public final TextView tvScore;

  /**
   * Only bind calls this, after every argument has been checked non-null; the fields are final and
   * public, so callers read them directly.
   */
  private ItemMainHomeRecommendTemplate25Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivLogo, @NonNull View placeHolderLeft, @NonNull View placeHolderRight,
      @NonNull ScaleRatingBar ratingBar, @NonNull View ratingBarBg, @NonNull ShadowLayout slBg,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvReply0, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivLogo = ivLogo;
    this.placeHolderLeft = placeHolderLeft;
    this.placeHolderRight = placeHolderRight;
    this.ratingBar = ratingBar;
    this.ratingBarBg = ratingBarBg;
    this.slBg = slBg;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReply0 = tvReply0;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root while attaching is deferred to the check
    // below, which calls parent.addView and so needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template25, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate25Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate25Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById is generic, so the result is cast to each variable's declared type; a view of
      // another class with the same id throws ClassCastException instead of reaching the null
      // check.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_logo0;
      // The field names drop the 0 suffix these ids carry; for example ivLogo is found by
      // iv_logo0.
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.placeHolder_left;
      View placeHolderLeft = rootView.findViewById(id);
      if (placeHolderLeft == null) {
        break missingId;
      }

      id = R.id.placeHolder_right;
      View placeHolderRight = rootView.findViewById(id);
      if (placeHolderRight == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarBg;
      // ratingBarBg is typed as plain View, so any view class with this id passes.
      View ratingBarBg = rootView.findViewById(id);
      if (ratingBarBg == null) {
        break missingId;
      }

      id = R.id.slBg;
      ShadowLayout slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.tv_info0;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_0;
      TextView tvReply0 = rootView.findViewById(id);
      if (tvReply0 == null) {
        break missingId;
      }

      id = R.id.tv_score0;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two same-typed TextViews
      // would still compile but bind the wrong views.
      return new ItemMainHomeRecommendTemplate25Binding((LinearLayout) rootView, clContent,
          ivAvatar, ivLogo, placeHolderLeft, placeHolderRight, ratingBar, ratingBarBg, slBg, tvInfo,
          tvName, tvReply, tvReply0, tvScore);
    }
    // id is the first lookup that returned null, so later missing views go unreported until this
    // one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
