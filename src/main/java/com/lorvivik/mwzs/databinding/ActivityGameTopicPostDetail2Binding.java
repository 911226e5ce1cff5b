/*
 * Binds the views of the activity_game_topic_post_detail2 layout to final fields so callers reach
 * them without their own lookups. inflate builds the view tree from the layout, attaches it to a
 * parent only on request, and hands the root to bind. bind looks up each required id beneath the
 * root in a fixed order, and the private constructor stores the results. The root is a
 * SimpleMultiStateView and also serves as stateView. A missing id stops binding with a
 * NullPointerException naming that id, so a partly filled binding is not returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGameTopicPostDetail2Binding implements ViewBinding {
  /**
   * The view the layout inflates to, returned by getRoot. bind casts it to SimpleMultiStateView,
   * so a layout whose top element is another type fails in bind with ClassCastException.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final SLJzvdStd videoPlayer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RLinearLayout infoLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking it up by id.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView likeButton;

  @NonNull
  public final RTextView commentButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RTextView shareButton;

  @NonNull
  public final TextView footerText;

  private ActivityGameTopicPostDetail2Binding(@NonNull SimpleMultiStateView rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameContainer, @NonNull CircleImageView authorAvatar,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull CircleImageView userAvatar, @NonNull SLJzvdStd videoPlayer,
      @NonNull RecyclerView recyclerView, @NonNull RLinearLayout infoLayout,
      @NonNull ObservableScrollView scrollView, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView titleText, @NonNull RTextView tagText, @NonNull TextView timeText,
      @NonNull RTextView likeButton, @NonNull RTextView commentButton, @NonNull TextView nameText,
      @NonNull TextView contentText, @NonNull TextView replyText, @NonNull TextView dateText,
      @NonNull TextView countText, @NonNull RTextView shareButton, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.authorAvatar = authorAvatar;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.userAvatar = userAvatar;
    this.videoPlayer = videoPlayer;
    this.recyclerView = recyclerView;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.titleText = titleText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.likeButton = likeButton;
    this.commentButton = commentButton;
    this.nameText = nameText;
    this.contentText = contentText;
    this.replyText = replyText;
    this.dateText = dateText;
    this.countText = countText;
    this.shareButton = shareButton;
    this.footerText = footerText;
  }

  /**
   * Returns the root typed as SimpleMultiStateView, which narrows the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGameTopicPostDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTopicPostDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params from
    // the parent without adding the view yet. The add happens below only on request.
    View root = inflater.inflate(R.layout.activity_game_topic_post_detail2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException. With the one-argument inflate this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the layout's ids, whether freshly inflated or already on
   * screen, because findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ActivityGameTopicPostDetail2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check jumps past the constructor call to the throw below, leaving in id the
    // last id tried. Checks run in field order, so when several views are missing the message
    // names the first. For example, with both tv_like and tv_share absent, the checks stop at
    // tv_like and tv_share is never tried.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      CircleImageView authorAvatar = rootView.findViewById(id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_vip;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.jz_video_player;
      SLJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rll_info;
      RLinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the state view itself. This cast and the one
      // in the return both require the root to be a SimpleMultiStateView.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      RTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      RTextView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RTextView commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      RTextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twenty-three id lookups succeeded. The root is cast again for the
      // private rootView field.
      return new ActivityGameTopicPostDetail2Binding((SimpleMultiStateView) rootView, cardView,
          contentLayout, frameContainer, authorAvatar, iconImage, badgeImage, userAvatar,
          videoPlayer, recyclerView, infoLayout, scrollView, stateView, titleText, tagText,
          timeText, likeButton, commentButton, nameText, contentText, replyText, dateText,
          countText, shareButton, footerText);
    }
    // Turns the numeric id of the failing lookup into its full resource name, of the form
    // package:id/tv_footer, so the message points at the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
