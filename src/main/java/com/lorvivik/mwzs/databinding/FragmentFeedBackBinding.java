/*
 * Gives typed access to the fragment_feed_back layout: an REditText, an ImageView, a RecyclerView
 * and an RTextView, all under a SimpleMultiStateView root. inflate builds the tree and calls bind,
 * which finds the four children in a fixed order, reuses the root as stateView, and builds the
 * binding only when none is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentFeedBackBinding implements ViewBinding {
    @NonNull
    private final SimpleMultiStateView rootView;

    @NonNull
    public final REditText feedbackEdit;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SimpleMultiStateView stateView;

    @NonNull
    public final RTextView tvButton;

    private FragmentFeedBackBinding(@NonNull SimpleMultiStateView rootView,
            @NonNull REditText feedbackEdit, @NonNull ImageView ivAdd,
            @NonNull RecyclerView mRecyclerView, @NonNull SimpleMultiStateView stateView,
            @NonNull RTextView tvButton) {
        this.rootView = rootView;
        this.feedbackEdit = feedbackEdit;
        this.ivAdd = ivAdd;
        this.mRecyclerView = mRecyclerView;
        this.stateView = stateView;
        this.tvButton = tvButton;
    }

    @Override
    @NonNull
    public SimpleMultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, the SimpleMultiStateView that bind casts,
        // instead of parent.
        View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedBackBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // The lookup order is feedbackEdit, ivAdd, mRecyclerView, tvButton; the first null sets id
        // and breaks out, so a layout lacking both ivAdd and tvButton reports ivAdd.
        missingId: {
            REditText feedbackEdit = rootView.findViewById(2131296763);
            if (feedbackEdit == null) {
                id = 2131296763;
                break missingId;
            }

            ImageView ivAdd = rootView.findViewById(2131297168);
            if (ivAdd == null) {
                id = 2131297168;
                break missingId;
            }

            RecyclerView mRecyclerView = rootView.findViewById(2131297633);
            if (mRecyclerView == null) {
                id = 2131297633;
                break missingId;
            }

            // stateView is not looked up but taken from the root, so it is never reported missing
            // and is the same object getRoot returns.
            SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

            RTextView tvButton = rootView.findViewById(2131298668);
            if (tvButton == null) {
                id = 2131298668;
                break missingId;
            }

            // The root cast throws ClassCastException unless the view is a SimpleMultiStateView.
            return new FragmentFeedBackBinding((SimpleMultiStateView) rootView, feedbackEdit, ivAdd,
                    mRecyclerView, stateView, tvButton);
        }
        // Only reached through a break, after id was set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
