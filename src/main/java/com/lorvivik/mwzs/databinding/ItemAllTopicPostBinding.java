/*
 * Wraps an inflated item_all_topic_post layout, whose root is a LinearLayout, and holds typed
 * references to thirty-three of its child views so callers can reach them without looking them up
 * again. An instance can only come from inflate or bind. inflate builds the view tree from the
 * layout and passes it to bind. bind looks up every required child by id and hands them all to the
 * private constructor. If a child is absent, bind throws instead of returning, so every field of a
 * returned binding refers to a view found in the root's tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAllTopicPostBinding implements ViewBinding {
  /**
   * Private and read through getRoot; it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once, in the constructor, from the matching lookup in bind,
   * and never reassigned, so callers read the fields directly.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout hotCmtContent;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout ivContentFrame;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final ShapeableImageView imageThree;

  @NonNull
  public final CircleImageView avatarCircle;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ShapeableImageView hotCmtImageZero;

  @NonNull
  public final ShapeableImageView hotCmtImageOne;

  @NonNull
  public final ShapeableImageView hotCmtImageTwo;

  @NonNull
  public final CircleImageView topicLogo;

  /**
   * Typed as the SLJzvdStd class, so the layout must put that class or a subclass at this id, or
   * bind fails while assigning it.
   */
  @NonNull
  public final SLJzvdStd videoPlayer;

  @NonNull
  public final RLinearLayout hotCmtTop;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final RTextView hotCmtFlag;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final RTextView tagOne;

  @NonNull
  public final RTextView tagTwo;

  @NonNull
  public final RTextView tagThree;

  @NonNull
  public final RTextView tagFour;

  @NonNull
  public final RTextView tagFive;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final RTextView gifTag;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RTextView warningTag;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself checks nothing and only stores the references.
   */
  private ItemAllTopicPostBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout hotCmtContent, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout ivContentFrame, @NonNull ShapeableImageView imageOne,
      @NonNull ShapeableImageView imageTwo, @NonNull ShapeableImageView imageThree,
      @NonNull CircleImageView avatarCircle, @NonNull ImageView imageBadge,
      @NonNull ShapeableImageView shapeImage, @NonNull ShapeableImageView hotCmtImageZero,
      @NonNull ShapeableImageView hotCmtImageOne, @NonNull ShapeableImageView hotCmtImageTwo,
      @NonNull CircleImageView topicLogo, @NonNull SLJzvdStd videoPlayer,
      @NonNull RLinearLayout hotCmtTop, @NonNull TextView textOne, @NonNull RTextView hotCmtFlag,
      @NonNull TextView contentText, @NonNull TextView likeText, @NonNull RTextView tagOne,
      @NonNull RTextView tagTwo, @NonNull RTextView tagThree, @NonNull RTextView tagFour,
      @NonNull RTextView tagFive, @NonNull TextView timeText, @NonNull TextView nameText,
      @NonNull TextView replyText, @NonNull RTextView gifTag, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull RTextView warningTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.hotCmtContent = hotCmtContent;
    this.contentLayout = contentLayout;
    this.ivContentFrame = ivContentFrame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.avatarCircle = avatarCircle;
    this.imageBadge = imageBadge;
    this.shapeImage = shapeImage;
    this.hotCmtImageZero = hotCmtImageZero;
    this.hotCmtImageOne = hotCmtImageOne;
    this.hotCmtImageTwo = hotCmtImageTwo;
    this.topicLogo = topicLogo;
    this.videoPlayer = videoPlayer;
    this.hotCmtTop = hotCmtTop;
    this.textOne = textOne;
    this.hotCmtFlag = hotCmtFlag;
    this.contentText = contentText;
    this.likeText = likeText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
    this.tagFour = tagFour;
    this.tagFive = tagFive;
    this.timeText = timeText;
    this.nameText = nameText;
    this.replyText = replyText;
    this.gifTag = gifTag;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.warningTag = warningTag;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root typed without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ItemAllTopicPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemAllTopicPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout root rather than
    // parent, which is what bind needs. parent still supplies the layout params, and attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.item_all_topic_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout; the cast at the end throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ItemAllTopicPostBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the throw after it.
    // The return inside the block is reached only when all lookups succeed. id always holds the
    // most recently tried id.
    missingId: {
      // findViewById also checks rootView itself. If an id occurs more than once in the tree, it
      // returns the first match of its depth-first search.
      id = 2131296513;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Lookups run in constructor-argument order. With both ctl_hot_cmt_img_content and
      // fl_iv_content absent, the exception names ctl_hot_cmt_img_content, and fl_iv_content is
      // never looked up.
      id = R.id.ctl_hot_cmt_img_content;
      ConstraintLayout hotCmtContent = rootView.findViewById(id);
      if (hotCmtContent == null) {
        break missingId;
      }

      id = 2131296624;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_iv_content;
      FrameLayout ivContentFrame = rootView.findViewById(id);
      if (ivContentFrame == null) {
        break missingId;
      }

      id = 2131297012;
      ShapeableImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297014;
      ShapeableImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131297015;
      ShapeableImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView avatarCircle = rootView.findViewById(id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView imageBadge = rootView.findViewById(id);
      if (imageBadge == null) {
        break missingId;
      }

      id = 2131297057;
      ShapeableImageView shapeImage = rootView.findViewById(id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.iv_hot_cmt_0;
      ShapeableImageView hotCmtImageZero = rootView.findViewById(id);
      if (hotCmtImageZero == null) {
        break missingId;
      }

      id = R.id.iv_hot_cmt_1;
      ShapeableImageView hotCmtImageOne = rootView.findViewById(id);
      if (hotCmtImageOne == null) {
        break missingId;
      }

      id = R.id.iv_hot_cmt_2;
      ShapeableImageView hotCmtImageTwo = rootView.findViewById(id);
      if (hotCmtImageTwo == null) {
        break missingId;
      }

      id = R.id.iv_topic_logo;
      CircleImageView topicLogo = rootView.findViewById(id);
      if (topicLogo == null) {
        break missingId;
      }

      id = 2131297219;
      // findViewById's generic result is cast on assignment, so a view of another class at this id
      // throws ClassCastException here rather than reporting a missing view.
      SLJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.ll_hot_cmt_top;
      RLinearLayout hotCmtTop = rootView.findViewById(id);
      if (hotCmtTop == null) {
        break missingId;
      }

      id = 2131298250;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView hotCmtFlag = rootView.findViewById(id);
      if (hotCmtFlag == null) {
        break missingId;
      }

      id = R.id.tv_hot_cmt_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_hot_cmt_like;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView tagOne = rootView.findViewById(id);
      if (tagOne == null) {
        break missingId;
      }

      id = 2131298439;
      RTextView tagTwo = rootView.findViewById(id);
      if (tagTwo == null) {
        break missingId;
      }

      id = 2131298440;
      RTextView tagThree = rootView.findViewById(id);
      if (tagThree == null) {
        break missingId;
      }

      id = 2131298441;
      RTextView tagFour = rootView.findViewById(id);
      if (tagFour == null) {
        break missingId;
      }

      id = R.id.tv_iv_content_gif;
      RTextView tagFive = rootView.findViewById(id);
      if (tagFive == null) {
        break missingId;
      }

      id = 2131298452;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298677;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = 2131298717;
      RTextView gifTag = rootView.findViewById(id);
      if (gifTag == null) {
        break missingId;
      }

      id = 2131298739;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This id is read from the com.lorvivik.libumeng R class, not this package's R, so the view
      // must carry that resource's id; the null check and error reporting work as for the other
      // lookups.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298786;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      RTextView warningTag = rootView.findViewById(id);
      if (warningTag == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups pass, so a missing child is reported
      // before a wrong root type would show up as a ClassCastException.
      return new ItemAllTopicPostBinding((LinearLayout) rootView, cardView, hotCmtContent,
          contentLayout, ivContentFrame, imageOne, imageTwo, imageThree, avatarCircle, imageBadge,
          shapeImage, hotCmtImageZero, hotCmtImageOne, hotCmtImageTwo, topicLogo, videoPlayer,
          hotCmtTop, textOne, hotCmtFlag, contentText, likeText, tagOne, tagTwo, tagThree, tagFour,
          tagFive, timeText, nameText, replyText, gifTag, titleText, subtitleText, footerText,
          warningTag);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id has no resource name, it throws Resources.NotFoundException instead of the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view is always signalled by this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
