/*
 * Inflates popu_game_topic_detail_sort, a ShadowLayout with two TextViews, and binds them in
 * order. inflate and inflateAndAttach both route through bind. bind throws, naming the first
 * TextView that cannot be found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class PopuGameTopicDetailSortBinding implements ViewBinding {
    @NonNull
    public final TextView sortOptionOne;
    @NonNull
    public final TextView sortOptionTwo;
    @NonNull
    private final ShadowLayout rootLayout;

    private PopuGameTopicDetailSortBinding(@NonNull ShadowLayout rootLayout, @NonNull TextView sortOptionOne, @NonNull TextView sortOptionTwo) {
        this.rootLayout = rootLayout;
        this.sortOptionOne = sortOptionOne;
        this.sortOptionTwo = sortOptionTwo;
    }

    @NonNull
    public static PopuGameTopicDetailSortBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed for layout params only. Attachment is handled by the addView below.
        View view = inflater.inflate(R.layout.popu_game_topic_detail_sort, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGameTopicDetailSortBinding bind(@NonNull View view) {
        int id;
        TextView sortOptionOne = view.findViewById(2131298397);
        if (sortOptionOne != null) {
            // This numeric ID matches the first TextView's ID in the comment-sort binding.
            // findViewById searches only this view's subtree, so the two layouts do not interfere.
            TextView sortOptionTwo = view.findViewById(2131298507);
            if (sortOptionTwo != null) {
                return new PopuGameTopicDetailSortBinding((ShadowLayout) view, sortOptionOne, sortOptionTwo);
            }
            // If the first TextView is present and the second is missing, the error names the
            // second.
            id = 2131298507;
        } else {
            id = 2131298397;
        }
        // getResourceName turns the stored numeric ID into a readable name for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuGameTopicDetailSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootLayout;
    }
}
