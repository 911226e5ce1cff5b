/*
 * Holds typed references to the eight views of the item_game_vertical_new layout. Both inflate
 * overloads pass the new root to bind. bind checks each ID under the root in turn and throws a
 * NullPointerException naming the first one that finds no view. Otherwise it wraps the views
 * together with the root, cast to ConstraintLayout.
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
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

/**
 * @layout item_game_vertical_new
 *
 */
public final class ItemGameVerticalNewBinding implements ViewBinding {
    /**
     * The view given to bind, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to iv_cover; thirdIcon is bound to iv_icon and secondIcon to iv_tag_2, so these field
     * names do not follow their IDs.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * The view under tag_flow_layout must be this project's SingleLineTagFlowLayout, or the
     * implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final SingleLineTagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    /**
     * Bound to tv_yy_count.
     */
    @NonNull
    public final TextView yyCountText;

    /**
     * Bound to tv_download, which must hold a DownloadWrapView.
     */
    @NonNull
    public final DownloadWrapView downloadWrapView;

    /**
     * Private, so only bind creates instances, and always with views already checked for null.
     */
    private ItemGameVerticalNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull SingleLineTagFlowLayout tagFlowLayout, @NonNull TextView titleText,
            @NonNull TextView descText, @NonNull TextView yyCountText,
            @NonNull DownloadWrapView downloadWrapView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.tagFlowLayout = tagFlowLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.yyCountText = yyCountText;
        this.downloadWrapView = downloadWrapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameVerticalNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static ItemGameVerticalNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached, and addView attaches it only when the caller
        // asked for that.
        View root = inflater.inflate(R.layout.item_game_vertical_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameVerticalNewBinding bind(@NonNull View rootView) {
        // Keeps the ID being checked, so the code after the labeled block knows which lookup
        // failed.
        int id;
        missingId: {
            id = R.id.iv_cover;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.iv_tag_2;
            ImageView secondIcon = rootView.findViewById(id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView thirdIcon = rootView.findViewById(id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.tag_flow_layout;
            SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_yy_count;
            TextView yyCountText = rootView.findViewById(id);
            if (yyCountText == null) {
                break missingId;
            }

            id = R.id.tv_download;
            DownloadWrapView downloadWrapView = rootView.findViewById(id);
            if (downloadWrapView == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new ItemGameVerticalNewBinding((ConstraintLayout) rootView, iconImage,
                    secondIcon, thirdIcon, tagFlowLayout, titleText, descText, yyCountText,
                    downloadWrapView);
        }
        // Example: if tv_desc is missing, the first four lookups pass, id holds R.id.tv_desc, and
        // the exception names that resource in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
