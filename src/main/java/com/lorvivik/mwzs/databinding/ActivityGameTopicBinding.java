/*
 * Holds typed references to the views of the activity_game_topic layout, whose root is a
 * SimpleMultiStateView that also fills the stateView field. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and then hand the root to bind. bind finds each
 * other child by id in a fixed order and throws on the first one that is missing. As a result, a
 * constructed instance never holds a null field. All fields are final and assigned once by the
 * private constructor.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGameTopicBinding implements ViewBinding {
    @NonNull
    private final SimpleMultiStateView rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final View coverShadowView;
    @NonNull
    public final FrameLayout flHeader;
    @NonNull
    public final FrameLayout flHeaderTab;
    @NonNull
    public final FrameLayout flTopic;
    @NonNull
    public final MagicIndicator headerTabIndicator;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCollapsingShare;
    @NonNull
    public final ImageView ivCollapsingSearch;
    @NonNull
    public final ImageView ivCollapsingAuthorLogo;
    @NonNull
    public final ImageView ivCollapsingMore;
    @NonNull
    public final View lineView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Not a child lookup: bind assigns the root itself here, so stateView and getRoot() return the
     * same object.
     */
    @NonNull
    public final SimpleMultiStateView stateView;
    @NonNull
    public final StatusBarView statuView;
    @NonNull
    public final TextView tvCollapsingHeaderTitle;
    @NonNull
    public final RTextView tvCollapsingHeaderTitle2;
    @NonNull
    public final RTextView tvCollapsingHeaderTitle3;
    @NonNull
    public final TextView tvCollapsingHeaderTitle4;
    @NonNull
    public final TextView tvCollapsingHeaderTitle5;
    @NonNull
    public final RTextView tvCollapsingJoin;
    @NonNull
    public final TextView tvCollapsingTitle;
    @NonNull
    public final ShadowLayout tvGuide;
    @NonNull
    public final View viewFiller;

    /**
     * Private so that only bind constructs instances. The parameter order matches the field order,
     * and stateView sits in the position that bind fills from the root.
     */
    private ActivityGameTopicBinding(@NonNull SimpleMultiStateView rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull View coverShadowView, @NonNull FrameLayout flHeader, @NonNull FrameLayout flHeaderTab, @NonNull FrameLayout flTopic, @NonNull MagicIndicator headerTabIndicator, @NonNull ImageView ivBack, @NonNull ImageView ivCollapsingShare, @NonNull ImageView ivCollapsingSearch, @NonNull ImageView ivCollapsingAuthorLogo, @NonNull ImageView ivCollapsingMore, @NonNull View lineView, @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statuView, @NonNull TextView tvCollapsingHeaderTitle, @NonNull RTextView tvCollapsingHeaderTitle2, @NonNull RTextView tvCollapsingHeaderTitle3, @NonNull TextView tvCollapsingHeaderTitle4, @NonNull TextView tvCollapsingHeaderTitle5, @NonNull RTextView tvCollapsingJoin, @NonNull TextView tvCollapsingTitle, @NonNull ShadowLayout tvGuide, @NonNull View viewFiller) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coverShadowView = coverShadowView;
        this.flHeader = flHeader;
        this.flHeaderTab = flHeaderTab;
        this.flTopic = flTopic;
        this.headerTabIndicator = headerTabIndicator;
        this.ivBack = ivBack;
        this.ivCollapsingShare = ivCollapsingShare;
        this.ivCollapsingSearch = ivCollapsingSearch;
        this.ivCollapsingAuthorLogo = ivCollapsingAuthorLogo;
        this.ivCollapsingMore = ivCollapsingMore;
        this.lineView = lineView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.statuView = statuView;
        this.tvCollapsingHeaderTitle = tvCollapsingHeaderTitle;
        this.tvCollapsingHeaderTitle2 = tvCollapsingHeaderTitle2;
        this.tvCollapsingHeaderTitle3 = tvCollapsingHeaderTitle3;
        this.tvCollapsingHeaderTitle4 = tvCollapsingHeaderTitle4;
        this.tvCollapsingHeaderTitle5 = tvCollapsingHeaderTitle5;
        this.tvCollapsingJoin = tvCollapsingJoin;
        this.tvCollapsingTitle = tvCollapsingTitle;
        this.tvGuide = tvGuide;
        this.viewFiller = viewFiller;
    }

    @Override
    @NonNull
    public SimpleMultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to derive layout params for the
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameTopicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, even when a parent is given. The parent then only supplies
        // layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_game_topic, parent, false);
        // Passing true with a null parent fails here, since addView is called on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a child is missing, the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGameTopicBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out and its id is reported.
        int id;
        // Each step stores its id before searching. A break therefore leaves id naming the view
        // that was not found, and the code after this block reports that id. The return inside the
        // block is reached only when every lookup succeeded.
        missingId: {
            // Lookups follow the constructor's parameter order. Changing that order only changes
            // which missing view is reported first; it does not change the result when all views
            // exist.
            id = R.id.app_bar_layout;
            // findViewById is generic, so each result is cast to the variable's declared type. If
            // a view of another class sits under a matching id, that throws ClassCastException
            // instead of breaking out.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.cover_shadow_view;
            View coverShadowView = rootView.findViewById(id);
            if (coverShadowView == null) {
                break missingId;
            }

            id = R.id.fl_header;
            FrameLayout flHeader = rootView.findViewById(id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.flHeaderTab;
            FrameLayout flHeaderTab = rootView.findViewById(id);
            if (flHeaderTab == null) {
                break missingId;
            }

            id = R.id.fl_topic;
            FrameLayout flTopic = rootView.findViewById(id);
            if (flTopic == null) {
                break missingId;
            }

            id = R.id.headerTabIndicator;
            MagicIndicator headerTabIndicator = rootView.findViewById(id);
            if (headerTabIndicator == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_collapsing_share;
            ImageView ivCollapsingShare = rootView.findViewById(id);
            if (ivCollapsingShare == null) {
                break missingId;
            }

            id = R.id.iv_collapsing_search;
            ImageView ivCollapsingSearch = rootView.findViewById(id);
            if (ivCollapsingSearch == null) {
                break missingId;
            }

            id = R.id.iv_collapsing_author_logo;
            ImageView ivCollapsingAuthorLogo = rootView.findViewById(id);
            if (ivCollapsingAuthorLogo == null) {
                break missingId;
            }

            id = R.id.iv_collapsing_more;
            ImageView ivCollapsingMore = rootView.findViewById(id);
            if (ivCollapsingMore == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is the state view, so it is taken by cast rather than looked up and needs
            // no null check. If the layout's root has some other type, the cast throws
            // ClassCastException before the remaining lookups run.
            SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

            // id still holds the recyclerView id up to this line, but nothing in between can
            // break, so a reported id always matches the view that failed.
            id = R.id.statu_view;
            StatusBarView statuView = rootView.findViewById(id);
            if (statuView == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_header_title;
            TextView tvCollapsingHeaderTitle = rootView.findViewById(id);
            if (tvCollapsingHeaderTitle == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_header_title2;
            RTextView tvCollapsingHeaderTitle2 = rootView.findViewById(id);
            if (tvCollapsingHeaderTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_header_title3;
            RTextView tvCollapsingHeaderTitle3 = rootView.findViewById(id);
            if (tvCollapsingHeaderTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_header_title4;
            TextView tvCollapsingHeaderTitle4 = rootView.findViewById(id);
            if (tvCollapsingHeaderTitle4 == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_header_title5;
            TextView tvCollapsingHeaderTitle5 = rootView.findViewById(id);
            if (tvCollapsingHeaderTitle5 == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_join;
            RTextView tvCollapsingJoin = rootView.findViewById(id);
            if (tvCollapsingJoin == null) {
                break missingId;
            }

            id = R.id.tv_collapsing_title;
            TextView tvCollapsingTitle = rootView.findViewById(id);
            if (tvCollapsingTitle == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            ShadowLayout tvGuide = rootView.findViewById(id);
            if (tvGuide == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means all children were found and construction
            // can proceed.
            id = R.id.view_filler;
            View viewFiller = rootView.findViewById(id);
            if (viewFiller == null) {
                break missingId;
            }

            // The root is cast again here and passed in both the rootView and stateView slots,
            // which ties getRoot() and the stateView field to one object.
            return new ActivityGameTopicBinding((SimpleMultiStateView) rootView, appBarLayout,
                collapsingToolbarLayout, coverShadowView, flHeader, flHeaderTab, flTopic,
                headerTabIndicator, ivBack, ivCollapsingShare, ivCollapsingSearch,
                ivCollapsingAuthorLogo, ivCollapsingMore, lineView, recyclerView, stateView,
                statuView, tvCollapsingHeaderTitle, tvCollapsingHeaderTitle2,
                tvCollapsingHeaderTitle3, tvCollapsingHeaderTitle4, tvCollapsingHeaderTitle5,
                tvCollapsingJoin, tvCollapsingTitle, tvGuide, viewFiller);
        }
        // Example: if only the view_filler lookup failed, id still holds that id, and the message
        // ends with the resource name in the form package:id/view_filler.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
