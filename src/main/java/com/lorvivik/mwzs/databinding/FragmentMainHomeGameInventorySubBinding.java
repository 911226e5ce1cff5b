/*
 * Holds typed references to the views of the game inventory sub-fragment layout, so callers reach
 * each child without their own findViewById calls. An instance comes either from inflate, which
 * builds R.layout.fragment_main_home_game_inventory_sub and hands the new root to bind, or from
 * calling bind directly on a root that was already inflated. bind looks up all seventeen child
 * views in a fixed order and constructs the binding only when every one of them is present.
 * Otherwise it throws an exception naming the first id it could not find. All fields are final, so
 * a binding stays tied to the one view tree it was built from.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NestedCoordinatorLayout;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMainHomeGameInventorySubBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. It is the same object that was passed to bind,
     * cast to NestedCoordinatorLayout.
     */
    @NonNull
    private final NestedCoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final REditText etSearch;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references in
     * this layout; groupTwo and groupThree work the same way.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final Group groupThree;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SLRefreshLayout refreshLayout;

    @NonNull
    public final SimpleMultiStateView stateView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RTextView secondActionButton;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null. The constructor stores the references as given and adds no checks of its own.
     */
    private FragmentMainHomeGameInventorySubBinding(@NonNull NestedCoordinatorLayout root,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout, @NonNull REditText etSearch,
            @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull Group groupThree,
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull RecyclerView recyclerView,
            @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
            @NonNull RTextView actionButton, @NonNull TextView priceText, @NonNull RTextView secondActionButton) {
        this.root = root;
        this.appBar = appBar;
        this.constraintLayout = constraintLayout;
        this.etSearch = etSearch;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.secondActionButton = secondActionButton;
    }

    @Override
    @NonNull
    public NestedCoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no LayoutParams from a
     * container. The caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static FragmentMainHomeGameInventorySubBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeGameInventorySubBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true the inflater would return the parent
        // instead of the new root. A given parent therefore only supplies layout parameters, and
        // attaching is done separately below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_main_home_game_inventory_sub, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainHomeGameInventorySubBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id of the missing view. Only a run in which every lookup succeeds reaches
        // the return. Lookups run top to bottom, so if several views are absent, only the first
        // one in this order is reported.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = com.aefyr.sai.R.id.et_search;
            REditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.group_one;
            Group groupOne = rootView.findViewById(id);
            if (groupOne == null) {
                break missingId;
            }

            id = R.id.group_two;
            Group groupTwo = rootView.findViewById(id);
            if (groupTwo == null) {
                break missingId;
            }

            id = R.id.group_three;
            Group groupThree = rootView.findViewById(id);
            if (groupThree == null) {
                break missingId;
            }

            id = R.id.image_one;
            ImageView imageOne = rootView.findViewById(id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_two;
            ImageView imageTwo = rootView.findViewById(id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SLRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.state_view;
            SimpleMultiStateView stateView = rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.actionButton;
            RTextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.secondActionButton;
            RTextView secondActionButton = rootView.findViewById(id);
            if (secondActionButton == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a NestedCoordinatorLayout. Any other
            // root type fails here with a ClassCastException, after all seventeen lookups have
            // already passed.
            return new FragmentMainHomeGameInventorySubBinding((NestedCoordinatorLayout) rootView,
                    appBar, constraintLayout, etSearch, groupOne, groupTwo, groupThree, imageOne,
                    imageTwo, recyclerView, refreshLayout, stateView, titleText, subtitleText,
                    countText, actionButton, priceText, secondActionButton);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry
        // (for the first lookup, ending in id/app_bar), so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null lets every caller rely on each public field
        // being non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
