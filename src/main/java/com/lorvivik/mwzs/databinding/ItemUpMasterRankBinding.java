/*
 * Binds the item_up_master_rank layout, a ConstraintLayout root holding a circular avatar, a
 * rounded cover, a rank image and five text views. inflate and inflateWithParent both inflate the
 * layout and hand its root to bind. bind checks each child ID in a fixed order and constructs the
 * binding only after all eight are found. The first missing ID stops the lookups and is reported
 * in a NullPointerException.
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
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUpMasterRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.iv_avatar; the layout must declare a CircleImageView there, because the
     * lookup result is assigned to that type.
     */
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Resolved from R.id.iv_cover as a RoundedImageView, a different class from the plain
     * ImageView used for rankImage.
     */
    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView rankImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView rankText;

    /**
     * Bound to R.id.tv_update_tips, the last ID that bind checks.
     */
    @NonNull
    public final TextView updateTipsText;

    private ItemUpMasterRankBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CircleImageView avatarImage, @NonNull RoundedImageView coverImage,
            @NonNull ImageView rankImage, @NonNull TextView infoText, @NonNull TextView nameText,
            @NonNull TextView numText, @NonNull TextView rankText,
            @NonNull TextView updateTipsText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.rankImage = rankImage;
        this.infoText = infoText;
        this.nameText = nameText;
        this.numText = numText;
        this.rankText = rankText;
        this.updateTipsText = updateTipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUpMasterRankBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's LayoutParams; adding the
        // root to the parent is a separate step below.
        View root = inflater.inflate(R.layout.item_up_master_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpMasterRankBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout_* attributes produce no LayoutParams until
        // a container adds the view.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemUpMasterRankBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return, so only a failed lookup reaches the
        // resource-name lookup after it. For example, if iv_avatar, iv_cover and iv_rank resolve
        // but tv_info does not, id still holds R.id.tv_info.
        missingId: {
            id = R.id.iv_avatar;
            CircleImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            RoundedImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.iv_rank;
            ImageView rankImage = rootView.findViewById(id);
            if (rankImage == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.tv_num;
            TextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }
            id = R.id.tv_rank;
            TextView rankText = rootView.findViewById(id);
            if (rankText == null) {
                break missingId;
            }
            id = R.id.tv_update_tips;
            TextView updateTipsText = rootView.findViewById(id);
            if (updateTipsText == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ItemUpMasterRankBinding((ConstraintLayout) rootView, avatarImage, coverImage,
                                               rankImage, infoText, nameText, numText, rankText,
                                               updateTipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
