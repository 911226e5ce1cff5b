/*
 * Gives typed access to the fragment_community_activity layout's TabLayout and ViewPager inside a
 * LinearLayout root. inflate creates the view tree and passes its root to bind, which looks up
 * both children in turn and returns a binding only if both exist; the tabs and the pager are not
 * linked to each other here.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.mwzs.R;

public final class FragmentCommunityActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    private FragmentCommunityActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning parent, so bind always sees this layout's
        // LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_community_activity, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityActivityBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // Lookups run tabs then viewpager; the first null sets id and skips the rest, so a layout
        // missing both reports the tabs ID.
        missingId: {
            TabLayout tabs = rootView.findViewById(2131297977);
            if (tabs == null) {
                id = 2131297977;
                break missingId;
            }

            ViewPager viewpager = rootView.findViewById(2131298906);
            if (viewpager == null) {
                id = 2131298906;
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new FragmentCommunityActivityBinding((LinearLayout) rootView, tabs, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
