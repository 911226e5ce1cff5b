/*
 * Wraps one inflated item_speed_up_task_list row and exposes its seven child views as final
 * fields, so callers reach them without repeated lookups. Either inflate overload passes the new
 * view to bind. bind finds every required child and, only when all are present, builds the holder
 * around the root, which must be an RLinearLayout. A missing child stops the lookup with a
 * NullPointerException that names the missing ID, so a layout edit that drops or renames a view
 * fails at bind time.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemSpeedUpTaskListBinding implements ViewBinding {
    
    @NonNull
    private final RLinearLayout root;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MediumBoldTextView titleText;
    @NonNull
    public final RTextView badge;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView centerContent;
    @NonNull
    public final TextView contentText;

    /**
     * Takes views in bind's lookup order, not field order; only bind calls it, after every lookup
     * has succeeded.
     */
    private ItemSpeedUpTaskListBinding(@NonNull RLinearLayout root,@NonNull ImageView imageView,
            @NonNull LinearLayout contentLayout,@NonNull TextView centerContent,
            @NonNull TextView contentText,@NonNull RTextView badge,
            @NonNull TextView progressText,@NonNull MediumBoldTextView titleText) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.centerContent = centerContent;
        this.contentText = contentText;
        this.badge = badge;
        this.progressText = progressText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSpeedUpTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not apply the root's layout_ attributes; use the
        // three-argument overload when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpeedUpTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies layout params; the
        // addView below does the attaching. Passing true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_speed_up_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpeedUpTaskListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves the ID of the first missing view; with
        // both content_layout and tv_title absent, the message names content_layout, which is
        // checked second.
        int id;
        missingId: {
            id = com.lihang.R.id.image;
            ImageView imageView = rootView.findViewById(com.lihang.R.id.image);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tv_center_content;
            TextView centerContent = rootView.findViewById(R.id.tv_center_content);
            if (centerContent == null) {
                break missingId;
            }
            id = R.id.content_text;
            TextView contentText = rootView.findViewById(R.id.content_text);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.badge;
            RTextView badge = rootView.findViewById(R.id.badge);
            if (badge == null) {
                break missingId;
            }
            id = R.id.tv_task_progress;
            TextView progressText = rootView.findViewById(R.id.tv_task_progress);
            if (progressText == null) {
                break missingId;
            }
            id = com.lorvivik.libumeng.R.id.tv_title;
            MediumBoldTextView titleText = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not an RLinearLayout.
            return new ItemSpeedUpTaskListBinding((RLinearLayout) rootView,imageView,contentLayout,centerContent,contentText,badge,progressText,titleText);
        }
        // getResourceName turns the int ID into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
