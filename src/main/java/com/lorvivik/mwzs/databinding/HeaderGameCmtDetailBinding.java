/*
 * Wraps the header_game_cmt_detail layout, whose root is a ConstraintLayout, and exposes
 * twenty-one of its child views as typed final fields so callers skip repeated lookups. Callers
 * get an instance from inflate, which builds the view tree, may attach it, and then delegates to
 * bind, or they call bind directly on a view they already hold. bind resolves each child in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. A returned binding therefore always holds non-null references, and it never reassigns
 * them after construction.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderGameCmtDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which meets the ViewBinding contract; it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind does no cast on this lookup, so any view class under this ID
   * is accepted.
   */
  @NonNull
  public final View divReply;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGameLevel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final ScaleRatingBar rbStart;

  @NonNull
  public final TextView tvCmtNickname;

  @NonNull
  public final TextView tvCmtPublishTime;

  @NonNull
  public final TextView tvCmtStart;

  @NonNull
  public final RTextView tvReply;

  @NonNull
  public final MediumBoldTextView tvReplyLabel;

  @NonNull
  public final TextView tvReplyLikeNum;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvReplyText;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReviewPublishLocation;

  @NonNull
  public final TextView tvSeparator;

  @NonNull
  public final TextView tvUseDay;

  @NonNull
  public final DownloadTextView tvViewGame;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null before this runs.
   */
  private HeaderGameCmtDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View divReply,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivGameLevel,
      @NonNull ImageView ivMore, @NonNull ImageView ivIcon, @NonNull RLinearLayout llContent,
      @NonNull FrameLayout llTop,
      @NonNull ScaleRatingBar rbStart, @NonNull TextView tvCmtNickname,
      @NonNull TextView tvCmtPublishTime, @NonNull TextView tvCmtStart, @NonNull RTextView tvReply,
      @NonNull MediumBoldTextView tvReplyLabel, @NonNull TextView tvReplyLikeNum,
      @NonNull TextView tvReplyNum, @NonNull TextView tvReplyText, @NonNull TextView tvReplyTime,
      @NonNull TextView tvReviewPublishLocation, @NonNull TextView tvSeparator,
      @NonNull TextView tvUseDay, @NonNull DownloadTextView tvViewGame) {
    this.rootView = rootView;
    this.divReply = divReply;
    this.ivAvatar = ivAvatar;
    this.ivGameLevel = ivGameLevel;
    this.ivMore = ivMore;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llTop = llTop;
    this.rbStart = rbStart;
    this.tvCmtNickname = tvCmtNickname;
    this.tvCmtPublishTime = tvCmtPublishTime;
    this.tvCmtStart = tvCmtStart;
    this.tvReply = tvReply;
    this.tvReplyLabel = tvReplyLabel;
    this.tvReplyLikeNum = tvReplyLikeNum;
    this.tvReplyNum = tvReplyNum;
    this.tvReplyText = tvReplyText;
    this.tvReplyTime = tvReplyTime;
    this.tvReviewPublishLocation = tvReviewPublishLocation;
    this.tvSeparator = tvSeparator;
    this.tvUseDay = tvUseDay;
    this.tvViewGame = tvViewGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGameCmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-derived layout params and
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGameCmtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the explicit addView below; attachToParent true with a null parent
    // therefore throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.header_game_cmt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to
    // parent when the exception escapes.
    return bind(root);
  }

  @NonNull
  public static HeaderGameCmtDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each findViewById, so it still
    // holds the failing ID when control leaves the block.
    int id;
    // Labeled block used as the single failure exit: any null lookup breaks out to the code after
    // it, and reaching the return means every view was found.
    missingId: {
      id = R.id.div_reply;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // with a matching ID.
      View divReply = rootView.findViewById(id);
      if (divReply == null) {
        break missingId;
      }

      id = 2131297029;
      // A view of another class under this ID raises ClassCastException here instead of the
      // missing-view exception.
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView ivGameLevel = (ImageView) rootView.findViewById(id);
      if (ivGameLevel == null) {
        break missingId;
      }

      id = 2131297178;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131297283;
      RLinearLayout llContent = (RLinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      FrameLayout llTop = (FrameLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = 2131297599;
      ScaleRatingBar rbStart = (ScaleRatingBar) rootView.findViewById(id);
      if (rbStart == null) {
        break missingId;
      }

      id = 2131298179;
      TextView tvCmtNickname = (TextView) rootView.findViewById(id);
      if (tvCmtNickname == null) {
        break missingId;
      }

      id = 2131298186;
      TextView tvCmtPublishTime = (TextView) rootView.findViewById(id);
      if (tvCmtPublishTime == null) {
        break missingId;
      }

      id = 2131298271;
      TextView tvCmtStart = (TextView) rootView.findViewById(id);
      if (tvCmtStart == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView tvReply = (RTextView) rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = 2131298366;
      MediumBoldTextView tvReplyLabel = (MediumBoldTextView) rootView.findViewById(id);
      if (tvReplyLabel == null) {
        break missingId;
      }

      id = 2131298448;
      TextView tvReplyLikeNum = (TextView) rootView.findViewById(id);
      if (tvReplyLikeNum == null) {
        break missingId;
      }

      id = 2131298478;
      TextView tvReplyNum = (TextView) rootView.findViewById(id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvReplyText = (TextView) rootView.findViewById(id);
      if (tvReplyText == null) {
        break missingId;
      }

      id = 2131298561;
      TextView tvReplyTime = (TextView) rootView.findViewById(id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = 2131298696;
      TextView tvReviewPublishLocation = (TextView) rootView.findViewById(id);
      if (tvReviewPublishLocation == null) {
        break missingId;
      }

      id = 2131298709;
      TextView tvSeparator = (TextView) rootView.findViewById(id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvUseDay = (TextView) rootView.findViewById(id);
      if (tvUseDay == null) {
        break missingId;
      }

      id = 2131298901;
      DownloadTextView tvViewGame = (DownloadTextView) rootView.findViewById(id);
      if (tvViewGame == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes only after all lookups succeed, so a root
      // of another type fails with ClassCastException, not a missing-view error.
      return new HeaderGameCmtDetailBinding((ConstraintLayout) rootView, divReply, ivAvatar,
          ivGameLevel, ivMore, ivIcon, llContent, llTop, rbStart, tvCmtNickname, tvCmtPublishTime,
          tvCmtStart, tvReply, tvReplyLabel, tvReplyLikeNum, tvReplyNum, tvReplyText, tvReplyTime,
          tvReviewPublishLocation, tvSeparator, tvUseDay, tvViewGame);
    }
    // Example: if ivMore is absent, the lookups for divReply, ivAvatar and ivGameLevel succeed, id
    // keeps the value set just before the ivMore lookup, and the views after it are never checked,
    // so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form of the ID, so the message shows a
    // resource name rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
