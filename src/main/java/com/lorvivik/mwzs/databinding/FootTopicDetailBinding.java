/*
 * Binds the foot_topic_detail layout, a ConstraintLayout holding a RecyclerView and a TextView,
 * into an immutable holder. inflate creates the tree and hands its root to bind, which finds both
 * children or throws NullPointerException naming the first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FootTopicDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView topicList;

    @NonNull
    public final TextView tv30;

    private FootTopicDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView topicList, @NonNull TextView tv30) {
        this.rootView = rootView;
        this.topicList = topicList;
        this.tv30 = tv30;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FootTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FootTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; attaching is done by
        // hand below, so bind always receives that root.
        View root = inflater.inflate(R.layout.foot_topic_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootTopicDetailBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // topicList is checked before tv30, so if both are absent the error names topicList's ID.
        missingId: {
            RecyclerView topicList = rootView.findViewById(2131297787);
            if (topicList == null) {
                id = 2131297787;
                break missingId;
            }

            TextView tv30 = rootView.findViewById(2131298182);
            if (tv30 == null) {
                id = 2131298182;
                break missingId;
            }

            // The cast requires the supplied root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FootTopicDetailBinding((ConstraintLayout) rootView, topicList, tv30);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
