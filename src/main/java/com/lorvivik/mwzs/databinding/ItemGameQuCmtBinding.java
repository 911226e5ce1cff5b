/*
 * Binds the item_game_qu_cmt layout to twenty final fields: a ConstraintLayout root holding three
 * rounded images, an avatar, two icons, a reply container, a divider and a set of text views.
 * inflate creates the tree and hands its root to bind. bind resolves every child by id in a fixed
 * order and passes them by position into the private constructor. The constructor's parameter
 * order matches that argument list, not the order in which the fields are declared. A binding only
 * exists when all twenty children were found; otherwise bind throws an exception naming the first
 * missing id.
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

public final class ItemGameQuCmtBinding implements ViewBinding {
    @NonNull
    public final RoundedImageView firstImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final RoundedImageView thirdImage;

    @NonNull
    public final RoundedImageView secondImage;

    @NonNull
    public final TextView authorTag;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final TextView floorText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView praiseText;

    @NonNull
    public final RLinearLayout replyLayout;

    @NonNull
    public final RTextView replyButton;

    @NonNull
    public final TextView replyFirstText;

    @NonNull
    public final TextView replySecondText;

    @NonNull
    public final TextView timeText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters are positional and many share the TextView type. Swapping two arguments at the
     * call site still compiles but stores the wrong view in a field, so this order must stay in
     * step with the call in bind.
     */
    private ItemGameQuCmtBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView firstImage,
            @NonNull RoundedImageView secondImage, @NonNull RoundedImageView thirdImage,
            @NonNull CircleImageView avatarImage, @NonNull ImageView moreImage, @NonNull ImageView deleteIcon,
            @NonNull RLinearLayout replyLayout, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull TextView contentText, @NonNull TextView likeText, @NonNull RTextView replyButton,
            @NonNull TextView praiseText, @NonNull TextView floorText, @NonNull TextView authorTag,
            @NonNull TextView replyFirstText, @NonNull TextView replySecondText, @NonNull TextView expandText,
            @NonNull TextView footerText, @NonNull View divider) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.avatarImage = avatarImage;
        this.moreImage = moreImage;
        this.deleteIcon = deleteIcon;
        this.replyLayout = replyLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.likeText = likeText;
        this.replyButton = replyButton;
        this.praiseText = praiseText;
        this.floorText = floorText;
        this.authorTag = authorTag;
        this.replyFirstText = replyFirstText;
        this.replySecondText = replySecondText;
        this.expandText = expandText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameQuCmtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameQuCmtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses the parent without attaching, so the returned view stays the item
        // root. When attachToParent is true, a non-null parent is needed for addView.
        View root = inflater.inflate(R.layout.item_game_qu_cmt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameQuCmtBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in the same order as the constructor's arguments, from the three rounded
        // images through to the divider. The error therefore reports the earliest missing view in
        // that order, for example iv_2 even if iv_3 is also absent.
        missingId: {
            // Through the constructor's argument order, iv_1, iv_2 and iv_3 end up in firstImage,
            // secondImage and thirdImage respectively.
            id = R.id.iv_1;
            RoundedImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            RoundedImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_3;
            RoundedImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            // The avatar is typed as CircleImageView, so the view with this id must be that class
            // or a subclass for the assignment to succeed.
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView deleteIcon = rootView.findViewById(id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            RLinearLayout replyLayout = rootView.findViewById(id);
            if (replyLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The time text is looked up by a numeric literal id rather than an R.id field. If it
            // is absent, getResourceName below still resolves the literal to a name for the
            // message.
            id = 2131298186;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_cmt;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            // The view with id tv_coupon is stored in the likeText field, so the field name and
            // the id name differ.
            id = R.id.tv_coupon;
            TextView likeText = rootView.findViewById(id);
            if (likeText == null) {
                break missingId;
            }

            // The reply button is typed as RTextView, unlike the plain TextView lookups around it,
            // so the layout's view with this id must be that class.
            id = R.id.tv_reply;
            RTextView replyButton = rootView.findViewById(id);
            if (replyButton == null) {
                break missingId;
            }

            id = R.id.tv_praise;
            TextView praiseText = rootView.findViewById(id);
            if (praiseText == null) {
                break missingId;
            }

            id = R.id.tv_floor;
            TextView floorText = rootView.findViewById(id);
            if (floorText == null) {
                break missingId;
            }

            id = R.id.tv_author_tag;
            TextView authorTag = rootView.findViewById(id);
            if (authorTag == null) {
                break missingId;
            }

            id = R.id.tv_reply_0;
            TextView replyFirstText = rootView.findViewById(id);
            if (replyFirstText == null) {
                break missingId;
            }

            id = R.id.tv_reply_1;
            TextView replySecondText = rootView.findViewById(id);
            if (replySecondText == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView expandText = rootView.findViewById(id);
            if (expandText == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            // divider is typed as plain View, so any view class with this id satisfies the lookup;
            // only its presence is checked.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            // The arguments run in lookup order, which is also the constructor's parameter order.
            return new ItemGameQuCmtBinding((ConstraintLayout) rootView, iv1, iv2, iv3, ivAvatar, ivMore,
                    deleteIcon, replyLayout, nameText, timeText, contentText, likeText, replyButton, praiseText,
                    floorText, authorTag, replyFirstText, replySecondText, expandText, footerText, divider);
        }
        // After a break, id holds the failed lookup. getResourceName converts it to
        // package:type/entry form for the message, so a missing tv_floor is reported by that entry
        // name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
