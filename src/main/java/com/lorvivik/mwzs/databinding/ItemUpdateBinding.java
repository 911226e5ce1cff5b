/*
 * Binds the item_update layout, a ConstraintLayout root with a download button, a divider, three
 * images, a content container, a RecyclerView, a Space and seven text views. inflate passes no
 * parent to inflateWithParent, which inflates the layout and calls bind on the root. bind looks up
 * all fifteen children in a fixed order. It returns a binding only when every one exists, and
 * otherwise throws, naming the first ID that was missing. The binding only holds references: it
 * sets no text, adapter or visibility on any view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.DownloadButton;

public final class ItemUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.btn_download as the custom DownloadButton type.
     */
    @NonNull
    public final DownloadButton downloadButton;

    /**
     * Typed as a plain View, so any widget declared with R.id.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Bound to R.id.iv_hot.
     */
    @NonNull
    public final ImageView moreImage;

    /**
     * Bound to R.id.iv_more_update_content.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * Bound to R.id.iv_trophy.
     */
    @NonNull
    public final ImageView closeImage;

    /**
     * Bound to R.id.ll_update_content, which must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout updateContentLayout;

    /**
     * Bound to R.id.rv_select. The binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView selectList;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView ignoreText;

    /**
     * Bound to R.id.tv_name.
     */
    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView selectPkText;

    /**
     * Bound to R.id.tv_title.
     */
    @NonNull
    public final TextView contentText;

    /**
     * Bound to R.id.tv_update_content.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound to R.id.tv_update_title.
     */
    @NonNull
    public final TextView versionText;

    /**
     * Bound to R.id.tv_update_version.
     */
    @NonNull
    public final TextView dateText;

    private ItemUpdateBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull DownloadButton downloadButton, @NonNull View divider,
            @NonNull ImageView moreImage, @NonNull ImageView arrowImage,
            @NonNull ImageView closeImage, @NonNull LinearLayout updateContentLayout,
            @NonNull RecyclerView selectList, @NonNull Space spacer, @NonNull TextView ignoreText,
            @NonNull TextView sizeText, @NonNull TextView selectPkText,
            @NonNull TextView contentText, @NonNull TextView titleText,
            @NonNull TextView versionText, @NonNull TextView dateText) {
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.divider = divider;
        this.moreImage = moreImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.updateContentLayout = updateContentLayout;
        this.selectList = selectList;
        this.spacer = spacer;
        this.ignoreText = ignoreText;
        this.sizeText = sizeText;
        this.selectPkText = selectPkText;
        this.contentText = contentText;
        this.titleText = titleText;
        this.versionText = versionText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUpdateBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent is used only to build the root's LayoutParams. When
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID first, so after a break, id identifies the failing view. For
        // example, if everything up to R.id.spacer resolves but tv_ignore is absent, the exception
        // names tv_ignore.
        missingId: {
            id = R.id.btn_download;
            DownloadButton downloadButton = rootView.findViewById(id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.iv_hot;
            ImageView moreImage = rootView.findViewById(id);
            if (moreImage == null) {
                break missingId;
            }
            id = R.id.iv_more_update_content;
            ImageView arrowImage = rootView.findViewById(id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.iv_trophy;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.ll_update_content;
            LinearLayout updateContentLayout = rootView.findViewById(id);
            if (updateContentLayout == null) {
                break missingId;
            }
            id = R.id.rv_select;
            RecyclerView selectList = rootView.findViewById(id);
            if (selectList == null) {
                break missingId;
            }
            id = R.id.spacer;
            Space spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.tv_ignore;
            TextView ignoreText = rootView.findViewById(id);
            if (ignoreText == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.tv_select_pk;
            TextView selectPkText = rootView.findViewById(id);
            if (selectPkText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.tv_update_content;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_update_title;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.tv_update_version;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemUpdateBinding((ConstraintLayout) rootView, downloadButton, divider,
                                         moreImage, arrowImage, closeImage, updateContentLayout,
                                         selectList, spacer, ignoreText, sizeText, selectPkText,
                                         contentText, titleText, versionText, dateText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
