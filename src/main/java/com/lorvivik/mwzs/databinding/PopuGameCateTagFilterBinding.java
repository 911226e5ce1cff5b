/*
 * Inflates popu_game_cate_tag_filter and binds an ImageView, a separator View, a
 * MaxHeightRecyclerView and an RTextView to a LinearLayout root. inflate and inflateAndAttach both
 * end in bind. bind looks the four children up in that order and throws, naming the first absent
 * one, unless all are found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView;

public final class PopuGameCateTagFilterBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final MaxHeightRecyclerView recyclerView;
    @NonNull
    public final RTextView tagTextView;
    @NonNull
    private final LinearLayout rootLayout;

    private PopuGameCateTagFilterBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull View separatorView, @NonNull MaxHeightRecyclerView recyclerView, @NonNull RTextView tagTextView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.separatorView = separatorView;
        this.recyclerView = recyclerView;
        this.tagTextView = tagTextView;
    }

    @NonNull
    public static PopuGameCateTagFilterBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params here. Attaching is a separate addView, so the
        // return value is the layout root either way.
        View view = inflater.inflate(R.layout.popu_game_cate_tag_filter, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGameCateTagFilterBinding bind(@NonNull View view) {
        int id;
        ImageView iconView = view.findViewById(2131297075);
        if (iconView != null) {
            View separatorView = view.findViewById(2131297557);
            if (separatorView != null) {
                // The lookup result is assigned straight to MaxHeightRecyclerView, so the view
                // under this ID must be that type or the assignment fails with ClassCastException.
                MaxHeightRecyclerView recyclerView = view.findViewById(2131297781);
                if (recyclerView != null) {
                    RTextView tagTextView = view.findViewById(2131298328);
                    if (tagTextView != null) {
                        // Reached only when all four children exist. The root is cast to
                        // LinearLayout, and getRoot() later returns that same object.
                        return new PopuGameCateTagFilterBinding((LinearLayout) view, iconView, separatorView, recyclerView, tagTextView);
                    }
                    id = 2131298328;
                } else {
                    id = 2131297781;
                }
            } else {
                id = 2131297557;
            }
        } else {
            id = 2131297075;
        }
        // Example: if the icon and separator are present but the list is not, id is left at the
        // list's ID and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuGameCateTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
