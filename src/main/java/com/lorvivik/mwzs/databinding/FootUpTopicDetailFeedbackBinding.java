/*
 * Wraps the foot_up_topic_detail_feedback layout, a FrameLayout with one required TextView, in a
 * binding. inflate builds the tree and passes its root to bind, which looks up the TextView and
 * returns the holder, or throws if the TextView is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FootUpTopicDetailFeedbackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tv30;

    private FootUpTopicDetailFeedbackBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tv30) {
        this.rootView = rootView;
        this.tv30 = tv30;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FootUpTopicDetailFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FootUpTopicDetailFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached and added below only if requested, so bind gets the
        // FrameLayout rather than parent.
        View root = inflater.inflate(R.layout.foot_up_topic_detail_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootUpTopicDetailFeedbackBinding bind(@NonNull View rootView) {
        TextView tv30 = rootView.findViewById(2131298346);
        // With a single required view there is no labelled block; the miss is reported at once by
        // its resource name.
        if (tv30 == null) {
            String missingId = rootView.getResources().getResourceName(2131298346);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FootUpTopicDetailFeedbackBinding((FrameLayout) rootView, tv30);
    }
}
