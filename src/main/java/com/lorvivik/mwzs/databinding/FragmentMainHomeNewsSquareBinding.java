/*
 * Binds the news square layout's views to typed fields: two banners, a refresh layout, a scroll
 * view, five RelativeLayout sections, five RTextViews and four RecyclerViews. inflate builds
 * R.layout.fragment_main_home_news_square and hands its root to bind, and bind can also be called
 * on an existing root. The layout's root is itself a SimpleMultiStateView, so root and stateView
 * both refer to that one object. bind finds the other eighteen views in a fixed order and throws
 * an exception naming the first one that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.newssquare.NewsSquareBanner;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;
import com.youth.banner.Banner;

public final class FragmentMainHomeNewsSquareBinding implements ViewBinding {
    /**
     * The same object as stateView, because bind casts the root view to SimpleMultiStateView for
     * both fields.
     */
    @NonNull
    private final SimpleMultiStateView root;

    /**
     * A separate view from newsBanner, since each is found by its own id. Code that drives one
     * banner does not affect the other.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final SLRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout gameRecommendLayout;

    @NonNull
    public final RelativeLayout strategyLayout;

    @NonNull
    public final RelativeLayout mowanLayout;

    @NonNull
    public final RelativeLayout newThingsLayout;

    @NonNull
    public final RelativeLayout officialActivitiesLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView mowanRecyclerView;

    @NonNull
    public final RecyclerView newThingsRecyclerView;

    @NonNull
    public final RecyclerView officialActivitiesRecyclerView;

    @NonNull
    public final ObservableScrollView scrollView;

    /**
     * Not found by id. bind assigns the cast root itself, so this always equals getRoot().
     */
    @NonNull
    public final SimpleMultiStateView stateView;

    @NonNull
    public final RTextView gameRecommendText;

    @NonNull
    public final RTextView strategyText;

    @NonNull
    public final RTextView mowanText;

    @NonNull
    public final RTextView newThingsText;

    @NonNull
    public final RTextView officialActivitiesText;

    @NonNull
    public final NewsSquareBanner newsBanner;

    /**
     * Private, so instances only come from bind after every view has been found or cast. The
     * constructor only stores the references.
     */
    private FragmentMainHomeNewsSquareBinding(@NonNull SimpleMultiStateView root,
            @NonNull Banner banner, @NonNull SLRefreshLayout refreshLayout,
            @NonNull RelativeLayout gameRecommendLayout, @NonNull RelativeLayout strategyLayout,
            @NonNull RelativeLayout mowanLayout, @NonNull RelativeLayout newThingsLayout,
            @NonNull RelativeLayout officialActivitiesLayout, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView mowanRecyclerView, @NonNull RecyclerView newThingsRecyclerView,
            @NonNull RecyclerView officialActivitiesRecyclerView,
            @NonNull ObservableScrollView scrollView, @NonNull SimpleMultiStateView stateView,
            @NonNull RTextView gameRecommendText, @NonNull RTextView strategyText,
            @NonNull RTextView mowanText, @NonNull RTextView newThingsText,
            @NonNull RTextView officialActivitiesText, @NonNull NewsSquareBanner newsBanner) {
        this.root = root;
        this.banner = banner;
        this.refreshLayout = refreshLayout;
        this.gameRecommendLayout = gameRecommendLayout;
        this.strategyLayout = strategyLayout;
        this.mowanLayout = mowanLayout;
        this.newThingsLayout = newThingsLayout;
        this.officialActivitiesLayout = officialActivitiesLayout;
        this.recyclerView = recyclerView;
        this.mowanRecyclerView = mowanRecyclerView;
        this.newThingsRecyclerView = newThingsRecyclerView;
        this.officialActivitiesRecyclerView = officialActivitiesRecyclerView;
        this.scrollView = scrollView;
        this.stateView = stateView;
        this.gameRecommendText = gameRecommendText;
        this.strategyText = strategyText;
        this.mowanText = mowanText;
        this.newThingsText = newThingsText;
        this.officialActivitiesText = officialActivitiesText;
        this.newsBanner = newsBanner;
    }

    @Override
    @NonNull
    public SimpleMultiStateView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. The caller must place getRoot() into a hierarchy
     * itself.
     */
    @NonNull
    public static FragmentMainHomeNewsSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeNewsSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root and not the parent. A
        // given parent only supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_main_home_news_square, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainHomeNewsSquareBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks to the throw after this block, with id left at the missing
        // view's id. The return is reached only when every lookup has succeeded. Because the
        // checks run in this order, only the first absent view is reported.
        missingId: {
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SLRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_game_recommend;
            RelativeLayout gameRecommendLayout = rootView.findViewById(id);
            if (gameRecommendLayout == null) {
                break missingId;
            }

            id = R.id.rl_gonglue;
            RelativeLayout strategyLayout = rootView.findViewById(id);
            if (strategyLayout == null) {
                break missingId;
            }

            id = R.id.rl_mowan;
            RelativeLayout mowanLayout = rootView.findViewById(id);
            if (mowanLayout == null) {
                break missingId;
            }

            id = R.id.rl_new_things;
            RelativeLayout newThingsLayout = rootView.findViewById(id);
            if (newThingsLayout == null) {
                break missingId;
            }

            id = R.id.rl_official_activities;
            RelativeLayout officialActivitiesLayout = rootView.findViewById(id);
            if (officialActivitiesLayout == null) {
                break missingId;
            }

            // This lookup passes a literal int instead of an R.id constant. A null result goes
            // through the same break as the named ids, and the throw below then reports the name
            // resolved from this number.
            id = 2131297739;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_mowan;
            RecyclerView mowanRecyclerView = rootView.findViewById(id);
            if (mowanRecyclerView == null) {
                break missingId;
            }

            id = R.id.rv_new_things;
            RecyclerView newThingsRecyclerView = rootView.findViewById(id);
            if (newThingsRecyclerView == null) {
                break missingId;
            }

            id = R.id.rv_official_activities;
            RecyclerView officialActivitiesRecyclerView = rootView.findViewById(id);
            if (officialActivitiesRecyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ObservableScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is the state view itself, so no lookup or null check is needed here. If the
            // root has another type, this cast throws ClassCastException before the remaining
            // lookups run, and the missing-id report is never reached.
            SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

            id = R.id.tv_game_recommend;
            RTextView gameRecommendText = rootView.findViewById(id);
            if (gameRecommendText == null) {
                break missingId;
            }

            id = R.id.tv_gonglue;
            RTextView strategyText = rootView.findViewById(id);
            if (strategyText == null) {
                break missingId;
            }

            id = R.id.tv_mowan;
            RTextView mowanText = rootView.findViewById(id);
            if (mowanText == null) {
                break missingId;
            }

            id = R.id.tv_new_things;
            RTextView newThingsText = rootView.findViewById(id);
            if (newThingsText == null) {
                break missingId;
            }

            id = R.id.tv_official_activities;
            RTextView officialActivitiesText = rootView.findViewById(id);
            if (officialActivitiesText == null) {
                break missingId;
            }

            // Last lookup. If this view is missing, every earlier view has already been found, and
            // the error names news_banner.
            id = R.id.news_banner;
            NewsSquareBanner newsBanner = rootView.findViewById(id);
            if (newsBanner == null) {
                break missingId;
            }

            // The first argument and stateView are the same rootView, cast twice to
            // SimpleMultiStateView.
            return new FragmentMainHomeNewsSquareBinding((SimpleMultiStateView) rootView, banner,
                    refreshLayout, gameRecommendLayout, strategyLayout, mowanLayout, newThingsLayout,
                    officialActivitiesLayout, recyclerView, mowanRecyclerView, newThingsRecyclerView,
                    officialActivitiesRecyclerView, scrollView, stateView, gameRecommendText, strategyText,
                    mowanText, newThingsText, officialActivitiesText, newsBanner);
        }
        // Resolves the failing id to its full resource name for the message. For example, a
        // missing rl_mowan would be reported as package:id/rl_mowan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
