/*
 * Binds the header_game_qu_detail layout, rooted at a ConstraintLayout, to sixteen child views of
 * several types, including two untyped dividers, a ProgressBar and text views. inflate inflates
 * the layout, optionally attaches it, then calls bind. bind resolves each child in field order and
 * returns a binding only if every lookup succeeds. The first missing child stops the scan and
 * throws a NullPointerException whose message carries that child's resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class HeaderGameQuDetailBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like div1, because bind casts neither divider, so any view class is
   * accepted under these IDs.
   */
  @NonNull
  public final View div0;

  @NonNull
  public final View div1;

  @NonNull
  public final FrameLayout flImageText;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final RLinearLayout llInfo;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameRecommend;

  /**
   * Declared as MediumBoldTextView, so the view under this ID must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvGameScore;

  @NonNull
  public final TextView tvGameScoreType;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvUpdateDay;

  @NonNull
  public final TextView tvViewNum;

  /**
   * Private, so every instance comes through bind; argument order must match bind's call, since
   * several parameters share the TextView type and a swap would still compile.
   */
  private HeaderGameQuDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View div0,
      @NonNull View div1, @NonNull FrameLayout flImageText, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivFollow, @NonNull RLinearLayout llInfo, @NonNull ProgressBar pbScore,
      @NonNull TextView tvFollowNum, @NonNull TextView tvGameName,
      @NonNull TextView tvGameRecommend, @NonNull MediumBoldTextView tvGameScore,
      @NonNull TextView tvGameScoreType, @NonNull TextView tvGameSize,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvUpdateDay,
      @NonNull TextView tvViewNum) {
    this.rootView = rootView;
    this.div0 = div0;
    this.div1 = div1;
    this.flImageText = flImageText;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.llInfo = llInfo;
    this.pbScore = pbScore;
    this.tvFollowNum = tvFollowNum;
    this.tvGameName = tvGameName;
    this.tvGameRecommend = tvGameRecommend;
    this.tvGameScore = tvGameScore;
    this.tvGameScoreType = tvGameScoreType;
    this.tvGameSize = tvGameSize;
    this.tvTitle = tvTitle;
    this.tvUpdateDay = tvUpdateDay;
    this.tvViewNum = tvViewNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGameQuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGameQuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens in the addView
    // below.
    View root = inflater.inflate(R.layout.header_game_qu_detail, parent, false);
    // Needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child leaves the root already inside parent when
    // the exception escapes.
    return bind(root);
  }

  @NonNull
  public static HeaderGameQuDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Labeled block that acts as the single failure exit; falling through to its return means all
    // sixteen lookups succeeded.
    missingId: {
      id = 2131296687;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID, which triggers the break.
      View div0 = rootView.findViewById(id);
      if (div0 == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = rootView.findViewById(id);
      if (div1 == null) {
        break missingId;
      }

      id = 2131296829;
      FrameLayout flImageText = (FrameLayout) rootView.findViewById(id);
      if (flImageText == null) {
        break missingId;
      }

      id = 2131297095;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131297178;
      ImageView ivFollow = (ImageView) rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = 2131297283;
      RLinearLayout llInfo = (RLinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = 2131297537;
      // Cast to ProgressBar, so a view of an unrelated class under this ID raises
      // ClassCastException instead of the missing-view error.
      ProgressBar pbScore = (ProgressBar) rootView.findViewById(id);
      if (pbScore == null) {
        break missingId;
      }

      id = 2131298179;
      TextView tvFollowNum = (TextView) rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = 2131298353;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = 2131298354;
      TextView tvGameRecommend = (TextView) rootView.findViewById(id);
      if (tvGameRecommend == null) {
        break missingId;
      }

      id = 2131298366;
      // Example: if this view is absent, the eleven lookups before it have succeeded, id keeps the
      // value assigned just above, and the lookups from tvGameScoreType onward are never run.
      MediumBoldTextView tvGameScore = (MediumBoldTextView) rootView.findViewById(id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = 2131298696;
      TextView tvGameScoreType = (TextView) rootView.findViewById(id);
      if (tvGameScoreType == null) {
        break missingId;
      }

      id = 2131298709;
      TextView tvGameSize = (TextView) rootView.findViewById(id);
      if (tvGameSize == null) {
        break missingId;
      }

      // The ID comes from another module's R class, and the cast requires that view to be a
      // MediumBoldTextView, a stricter type than the gift banner binding uses for the same name.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298766;
      TextView tvUpdateDay = (TextView) rootView.findViewById(id);
      if (tvUpdateDay == null) {
        break missingId;
      }

      id = 2131298828;
      TextView tvViewNum = (TextView) rootView.findViewById(id);
      if (tvViewNum == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every child was found.
      return new HeaderGameQuDetailBinding((ConstraintLayout) rootView, div0, div1, flImageText,
          ivCover, ivFollow, llInfo, pbScore, tvFollowNum, tvGameName, tvGameRecommend, tvGameScore,
          tvGameScoreType, tvGameSize, tvTitle, tvUpdateDay, tvViewNum);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
