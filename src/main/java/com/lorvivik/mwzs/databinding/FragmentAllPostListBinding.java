/*
 * Binds the fragment_all_post_list layout, a CoordinatorLayout root with one ShadowLayout child
 * exposed as tvToTop. inflate builds the tree and calls bind, which requires that child and
 * otherwise throws NullPointerException with its resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class FragmentAllPostListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ShadowLayout tvToTop;

    private FragmentAllPostListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ShadowLayout tvToTop) {
        this.rootView = rootView;
        this.tvToTop = tvToTop;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllPostListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only for layout params and false for attachment means the
        // CoordinatorLayout root, not parent, is handed to bind.
        View root = inflater.inflate(R.layout.fragment_all_post_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllPostListBinding bind(@NonNull View rootView) {
        // The found view is assigned to a ShadowLayout, so the view with this ID must be a
        // ShadowLayout or the assignment throws ClassCastException.
        ShadowLayout tvToTop = rootView.findViewById(2131298898);
        if (tvToTop == null) {
            String missingId = rootView.getResources().getResourceName(2131298898);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root itself must be a CoordinatorLayout or the cast throws ClassCastException.
        return new FragmentAllPostListBinding((CoordinatorLayout) rootView, tvToTop);
    }
}
