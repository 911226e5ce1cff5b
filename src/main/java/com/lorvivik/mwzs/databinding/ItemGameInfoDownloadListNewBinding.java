/*
 * Binds the item_game_info_download_list_new layout, which has a LinearLayoutCompat root, to a tag
 * flow layout, an action text and a title text. inflate creates the tree and delegates to bind.
 * bind checks the three ids in order and either constructs the binding or throws an exception
 * naming the first missing view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemGameInfoDownloadListNewBinding implements ViewBinding {
    @NonNull
    public final RTextView actionText;

    @NonNull
    public final MediumBoldTextView titleText;

    @NonNull
    public final SingleLineTagFlowLayout tagLayout;

    @NonNull
    private final LinearLayoutCompat rootView;

    private ItemGameInfoDownloadListNewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SingleLineTagFlowLayout tagLayout, @NonNull RTextView actionText,
            @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameInfoDownloadListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameInfoDownloadListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, parent must be
        // non-null, because the view is added through parent.addView rather than by the inflater.
        View root = inflater.inflate(R.layout.item_game_info_download_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameInfoDownloadListNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The break jumps past the return, so after a failed lookup only the error path below
        // runs, with id set to that view's id.
        missingId: {
            id = R.id.tag_layout;
            SingleLineTagFlowLayout tagLayout = rootView.findViewById(id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_action;
            RTextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            // This id is written as a numeric literal instead of an R.id field. The error path
            // still reports it by the resource name the literal resolves to at run time.
            id = 2131298366;
            MediumBoldTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root and throws ClassCastException otherwise;
            // the arguments follow the constructor's parameter order.
            return new ItemGameInfoDownloadListNewBinding((LinearLayoutCompat) rootView, tagLayout, actionText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
