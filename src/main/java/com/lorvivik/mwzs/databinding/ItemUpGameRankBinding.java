/*
 * Holds typed references to the views of the item_up_game_rank layout: a ConstraintLayout root
 * with a download view, five images and five text views. inflate calls inflateWithParent with no
 * parent, and inflateWithParent inflates the layout and passes its root to bind. bind resolves
 * every child by ID in a fixed order. It either returns a binding with every field set or throws,
 * naming the first ID it could not find. All fields are final, so one binding always refers to the
 * single view tree it was built from.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;

public final class ItemUpGameRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.btn_download as the custom DownloadTextView type, so the layout must
     * declare that class for this ID.
     */
    @NonNull
    public final DownloadTextView downloadText;

    @NonNull
    public final ImageView coverImage;

    /**
     * Bound to R.id.iv_hot.
     */
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView rankImage;

    /**
     * Bound to R.id.iv_rank_mod; rankModText comes from R.id.tv_rank_mod in the same way.
     */
    @NonNull
    public final ImageView rankModImage;

    @NonNull
    public final ImageView trophyImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView infoText;

    /**
     * Bound to R.id.tv_name.
     */
    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView rankModText;

    private ItemUpGameRankBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull DownloadTextView downloadText, @NonNull ImageView coverImage,
            @NonNull ImageView badgeImage, @NonNull ImageView rankImage,
            @NonNull ImageView rankModImage, @NonNull ImageView trophyImage,
            @NonNull TextView titleText, @NonNull TextView infoText, @NonNull TextView scoreText,
            @NonNull TextView rankText, @NonNull TextView rankModText) {
        this.rootLayout = rootLayout;
        this.downloadText = downloadText;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.rankImage = rankImage;
        this.rankModImage = rankModImage;
        this.trophyImage = trophyImage;
        this.titleText = titleText;
        this.infoText = infoText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.rankModText = rankModText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent with attachToRoot false lets the root's XML layout_* attributes become
     * LayoutParams for that parent without attaching the view. When attachToParent is true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static ItemUpGameRankBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_up_game_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent, the root gets no LayoutParams built from its XML layout_* attributes, so the
     * container it is later added to applies its own defaults.
     */
    @NonNull
    public static ItemUpGameRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemUpGameRankBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so the break that ends this labelled block leaves id on
        // the first view that failed. The code after the block handles only that failure case,
        // because success returns from inside.
        missingId: {
            id = R.id.btn_download;
            DownloadTextView downloadText = rootView.findViewById(id);
            if (downloadText == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.iv_hot;
            ImageView badgeImage = rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.iv_rank;
            ImageView rankImage = rootView.findViewById(id);
            if (rankImage == null) {
                break missingId;
            }
            id = R.id.iv_rank_mod;
            ImageView rankModImage = rootView.findViewById(id);
            if (rankModImage == null) {
                break missingId;
            }
            id = R.id.iv_trophy;
            ImageView trophyImage = rootView.findViewById(id);
            if (trophyImage == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView scoreText = rootView.findViewById(id);
            if (scoreText == null) {
                break missingId;
            }
            id = R.id.tv_rank;
            TextView rankText = rootView.findViewById(id);
            if (rankText == null) {
                break missingId;
            }
            id = R.id.tv_rank_mod;
            TextView rankModText = rootView.findViewById(id);
            if (rankModText == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemUpGameRankBinding((ConstraintLayout) rootView, downloadText, coverImage,
                                             badgeImage, rankImage, rankModImage, trophyImage,
                                             titleText, infoText, scoreText, rankText, rankModText
            );
        }
        // getResourceName gives the package-qualified name in the form package:id/entry, for
        // example ending in id/iv_trophy if that lookup failed. The exception text therefore names
        // the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
