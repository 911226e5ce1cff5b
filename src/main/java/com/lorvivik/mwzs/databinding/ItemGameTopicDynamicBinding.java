/*
 * Binds the views of the item_game_topic_dynamic layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind looks up thirty-one view
 * IDs under the root in a fixed order and builds an instance only when every lookup returns a
 * view. The first ID that finds nothing ends the walk and is reported by resource name in a
 * NullPointerException. The root itself must be a LinearLayout, and getRoot returns it unchanged.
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

/**
 * @layout item_game_topic_dynamic
 *
 */
public final class ItemGameTopicDynamicBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it stays private and is reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is final and assigned once in the constructor, and bind checks each
     * lookup for null first, so no field is null on a built instance.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Found under the ID ctl_hot_cmt_img_content; the field names here do not always repeat their
     * IDs, so bind is the place to check which view a field holds.
     */
    @NonNull
    public final ConstraintLayout hotCmtImgContent;

    @NonNull
    public final ConstraintLayout innerConstraintLayout;

    @NonNull
    public final FrameLayout ivContentFrame;

    /**
     * Bound to iv_content; shapeImage2, shapeImage3 and shapeImage4 are bound to iv_content2,
     * iv_content3 and iv_content4.
     */
    @NonNull
    public final ShapeableImageView shapeImage1;

    @NonNull
    public final ShapeableImageView shapeImage2;

    @NonNull
    public final ShapeableImageView shapeImage3;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView avatarBadge;

    @NonNull
    public final ShapeableImageView shapeImage4;

    /**
     * hotCmtImage0 to hotCmtImage2 map one to one onto iv_hot_cmt_0 to iv_hot_cmt_2.
     */
    @NonNull
    public final ShapeableImageView hotCmtImage0;

    @NonNull
    public final ShapeableImageView hotCmtImage1;

    @NonNull
    public final ShapeableImageView hotCmtImage2;

    /**
     * The view under video_player must really be an SLJzvdStd, because assigning findViewById's
     * generic result inserts a cast that throws ClassCastException for any other class.
     */
    @NonNull
    public final SLJzvdStd videoPlayer;

    @NonNull
    public final RLinearLayout hotCmtTopLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RTextView followButton;

    @NonNull
    public final TextView hotCmtContentText;

    @NonNull
    public final TextView hotCmtLikeText;

    @NonNull
    public final RTextView gifTagButton1;

    @NonNull
    public final RTextView tagButton1;

    @NonNull
    public final RTextView tagButton2;

    @NonNull
    public final RTextView tagButton3;

    @NonNull
    public final RTextView ivContentGifText;

    @NonNull
    public final TextView likeCountText;

    /**
     * Bound to tv_msg_count, while shareCountText below is bound to tv_receive_count.
     */
    @NonNull
    public final TextView replyCountText;

    @NonNull
    public final TextView shareCountText;

    @NonNull
    public final RTextView moreButton;

    @NonNull
    public final TextView contentText;

    /**
     * Its ID comes from com.lorvivik.libumeng.R rather than this module's R class, so bind depends
     * on that module defining tv_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which passes views already checked for null. Many
     * parameters share a type, so a reordering here or in the call at the end of bind would still
     * compile but would put views in the wrong fields.
     */
    private ItemGameTopicDynamicBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout hotCmtImgContent, @NonNull ConstraintLayout innerConstraintLayout,
            @NonNull FrameLayout ivContentFrame, @NonNull ShapeableImageView shapeImage1,
            @NonNull ShapeableImageView shapeImage2, @NonNull ShapeableImageView shapeImage3,
            @NonNull CircleImageView avatarImage, @NonNull ImageView avatarBadge,
            @NonNull ShapeableImageView shapeImage4, @NonNull ShapeableImageView hotCmtImage0,
            @NonNull ShapeableImageView hotCmtImage1, @NonNull ShapeableImageView hotCmtImage2,
            @NonNull SLJzvdStd videoPlayer, @NonNull RLinearLayout hotCmtTopLayout,
            @NonNull TextView userNameText, @NonNull TextView timeText, @NonNull RTextView followButton,
            @NonNull TextView hotCmtContentText, @NonNull TextView hotCmtLikeText,
            @NonNull RTextView gifTagButton1, @NonNull RTextView tagButton1, @NonNull RTextView tagButton2,
            @NonNull RTextView tagButton3, @NonNull RTextView ivContentGifText,
            @NonNull TextView likeCountText, @NonNull TextView replyCountText,
            @NonNull TextView shareCountText, @NonNull RTextView moreButton, @NonNull TextView contentText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.hotCmtImgContent = hotCmtImgContent;
        this.innerConstraintLayout = innerConstraintLayout;
        this.ivContentFrame = ivContentFrame;
        this.shapeImage1 = shapeImage1;
        this.shapeImage2 = shapeImage2;
        this.shapeImage3 = shapeImage3;
        this.avatarImage = avatarImage;
        this.avatarBadge = avatarBadge;
        this.shapeImage4 = shapeImage4;
        this.hotCmtImage0 = hotCmtImage0;
        this.hotCmtImage1 = hotCmtImage1;
        this.hotCmtImage2 = hotCmtImage2;
        this.videoPlayer = videoPlayer;
        this.hotCmtTopLayout = hotCmtTopLayout;
        this.userNameText = userNameText;
        this.timeText = timeText;
        this.followButton = followButton;
        this.hotCmtContentText = hotCmtContentText;
        this.hotCmtLikeText = hotCmtLikeText;
        this.gifTagButton1 = gifTagButton1;
        this.tagButton1 = tagButton1;
        this.tagButton2 = tagButton2;
        this.tagButton3 = tagButton3;
        this.ivContentGifText = ivContentGifText;
        this.likeCountText = likeCountText;
        this.replyCountText = replyCountText;
        this.shareCountText = shareCountText;
        this.moreButton = moreButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    /**
     * Returns the same LinearLayout that bind received, so it is the view a caller adds to a
     * container or hands to a list adapter.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, so the inflated root gets no layout params from a container and
     * is attached nowhere.
     */
    @NonNull
    public static ItemGameTopicDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ItemGameTopicDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater derive layout params
        // from parent while leaving attachment to the addView call below, so the root is added at
        // most once.
        View root = inflater.inflate(R.layout.item_game_topic_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so the ID checks in bind apply to freshly inflated
        // layouts as well.
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so a view from another layout with a
     * matching ID would also be accepted.
     */
    @NonNull
    public static ItemGameTopicDynamicBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can read it; after a
        // break it still holds the ID that found no view.
        int id;
        // The labeled block is a single failure exit: every break jumps to the exception code
        // below, and the block's only normal way out is the return at its end.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ctl_hot_cmt_img_content;
            ConstraintLayout hotCmtImgContent = rootView.findViewById(id);
            if (hotCmtImgContent == null) {
                break missingId;
            }

            id = R.id.innerConstraintLayout;
            ConstraintLayout innerConstraintLayout = rootView.findViewById(id);
            if (innerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_iv_content;
            FrameLayout ivContentFrame = rootView.findViewById(id);
            if (ivContentFrame == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ShapeableImageView shapeImage1 = rootView.findViewById(id);
            if (shapeImage1 == null) {
                break missingId;
            }

            id = R.id.iv_content2;
            ShapeableImageView shapeImage2 = rootView.findViewById(id);
            if (shapeImage2 == null) {
                break missingId;
            }

            id = R.id.iv_content3;
            ShapeableImageView shapeImage3 = rootView.findViewById(id);
            if (shapeImage3 == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar_badge;
            ImageView avatarBadge = rootView.findViewById(id);
            if (avatarBadge == null) {
                break missingId;
            }

            id = R.id.iv_content4;
            ShapeableImageView shapeImage4 = rootView.findViewById(id);
            if (shapeImage4 == null) {
                break missingId;
            }

            id = R.id.iv_hot_cmt_0;
            ShapeableImageView hotCmtImage0 = rootView.findViewById(id);
            if (hotCmtImage0 == null) {
                break missingId;
            }

            id = R.id.iv_hot_cmt_1;
            ShapeableImageView hotCmtImage1 = rootView.findViewById(id);
            if (hotCmtImage1 == null) {
                break missingId;
            }

            id = R.id.iv_hot_cmt_2;
            ShapeableImageView hotCmtImage2 = rootView.findViewById(id);
            if (hotCmtImage2 == null) {
                break missingId;
            }

            id = R.id.video_player;
            SLJzvdStd videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.ll_hot_cmt_top;
            RLinearLayout hotCmtTopLayout = rootView.findViewById(id);
            if (hotCmtTopLayout == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }

            // Example: if tv_time is absent, the sixteen earlier lookups succeed, id is
            // R.id.tv_time at this break, and the exception names that resource.
            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            RTextView followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.tv_hot_cmt_content;
            TextView hotCmtContentText = rootView.findViewById(id);
            if (hotCmtContentText == null) {
                break missingId;
            }

            id = R.id.tv_hot_cmt_like;
            TextView hotCmtLikeText = rootView.findViewById(id);
            if (hotCmtLikeText == null) {
                break missingId;
            }

            id = R.id.tv_tag_gif_1;
            RTextView gifTagButton1 = rootView.findViewById(id);
            if (gifTagButton1 == null) {
                break missingId;
            }

            id = R.id.tv_tag_1;
            RTextView tagButton1 = rootView.findViewById(id);
            if (tagButton1 == null) {
                break missingId;
            }

            id = R.id.tv_tag_2;
            RTextView tagButton2 = rootView.findViewById(id);
            if (tagButton2 == null) {
                break missingId;
            }

            id = R.id.tv_tag_3;
            RTextView tagButton3 = rootView.findViewById(id);
            if (tagButton3 == null) {
                break missingId;
            }

            id = R.id.tv_iv_content_gif;
            RTextView ivContentGifText = rootView.findViewById(id);
            if (ivContentGifText == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView likeCountText = rootView.findViewById(id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.tv_msg_count;
            TextView replyCountText = rootView.findViewById(id);
            if (replyCountText == null) {
                break missingId;
            }

            id = R.id.tv_receive_count;
            TextView shareCountText = rootView.findViewById(id);
            if (shareCountText == null) {
                break missingId;
            }

            id = R.id.tv_more;
            RTextView moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // Unlike the other lookups, this one reads an ID from another module's R class.
            id = com.lorvivik.libumeng.R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups succeeded; the cast still throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ItemGameTopicDynamicBinding((LinearLayout) rootView, cardView,
                    hotCmtImgContent, innerConstraintLayout, ivContentFrame, shapeImage1, shapeImage2,
                    shapeImage3, avatarImage, avatarBadge, shapeImage4, hotCmtImage0, hotCmtImage1,
                    hotCmtImage2, videoPlayer, hotCmtTopLayout, userNameText, timeText, followButton,
                    hotCmtContentText, hotCmtLikeText, gifTagButton1, tagButton1, tagButton2, tagButton3,
                    ivContentGifText, likeCountText, replyCountText, shareCountText, moreButton,
                    contentText, titleText);
        }
        // getResourceName turns the int ID into its package:type/name form, which makes the
        // message readable. Only the first missing view is reported, even if later IDs are missing
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
