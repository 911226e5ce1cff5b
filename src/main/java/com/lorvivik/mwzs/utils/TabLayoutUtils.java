/*
 * Builds tab strips for two widget kinds. The TabLayout helpers inflate one item layout per tab
 * and write the title into its text view, either appending new tabs or putting custom views on
 * tabs that already exist. The MagicIndicator helpers create a CommonNavigator whose adapter makes
 * one title view per entry and, in most setups, a rounded blue line indicator. All navigator
 * setups except the two that take a tab-selected listener bind the indicator to a ViewPager, so
 * swipes move the selection and a title click sets the pager's current item. Several short methods
 * only fix defaults and forward to a fuller variant.
 */
package com.lorvivik.mwzs.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.CouponCenterTabEntity;
import com.lorvivik.mwzs.entity.GiftTabEntity;
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity;
import com.lorvivik.mwzs.ui.witget.indicator.titles.BoldPagerTitleView;
import com.lorvivik.mwzs.ui.witget.indicator.titles.MainRankTitleView;
import com.lorvivik.mwzs.ui.witget.indicator.titles.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Static helpers that either fill TabLayout tabs with inflated custom views or build a
 * CommonNavigator for a MagicIndicator. In every navigator adapter below, getCount() returns the
 * title count, or 0 when titles is null. getTitleView(context, i) builds the view for index i, so i
 * stays within titles.
 */
public class TabLayoutUtils {
    /**
     * Appends one new tab per string, after any tabs the layout already holds, so calling it twice
     * doubles the tabs. The list must be non-null, and an empty list adds nothing.
     */
    public static void addRankTabs(Context content, TabLayout tabLayout, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            // Passing tabLayout as parent with attachToRoot false lets the layout's root
            // parameters resolve against the TabLayout, while the view itself is only attached
            // later through setCustomView.
            View view = LayoutInflater.from(content).inflate(R.layout.item_tab_mp_user_rank, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(list.get(i));
            // newTab() creates the tab and addTab appends it, so tab order follows list order.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    /**
     * Appends one tab per gift entry, like addRankTabs, but each tab also carries an unread
     * marker.
     */
    public static void addGiftTabs(Context content, TabLayout tabLayout, List<GiftTabEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(content).inflate(R.layout.item_game_detail_gift_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(list.get(i).getName());
            // The tip view shows only for entries whose isRead() is false, and is removed from
            // layout (GONE) once they are read.
            view.findViewById(R.id.tip_tv).setVisibility(list.get(i).isRead() ? View.GONE : View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    /**
     * Fixed 16 text size; everything else is as in setupScaleIndicatorSized.
     */
    public static void bindSimpleIndicator(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        setupScaleIndicatorSized(context, magicIndicator, viewPager, titles, 16);
    }

    /**
     * Binds a navigator with a blue line indicator and MainRankTitleView titles at text size 15,
     * grey when normal and blue when selected, with 7dp padding on each side.
     */
    public static void setupMainRankIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero titles instead of failing, so the indicator just
                // stays empty.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A new indicator is built on each call. Its width is 16dp via DensityUtils and
                // its height 2.5dp.
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                // The two ends of the line use different easing, accelerating and decelerating, so
                // during a swipe they move at different rates and the line stretches before it
                // settles on the next title.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // The constructor's second and third arguments are passed as given here; the other
                // rank setups pass 0.85f or 0.9f with true or false.
                final MainRankTitleView titleView = new MainRankTitleView(context, 1, true);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                titleView.setTextSize(15);
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 7), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 7), 0);
                // The index comes from the adapter, which never asks beyond getCount(), so get(i)
                // stays in range for a non-null list.
                titleView.setText(titles.get(i));
                // Smooth-scrolls the pager to this page. The bound ViewPagerHelper then reports
                // the change back, so the indicator follows without being updated here.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        // Skim-over is off for every navigator in this class.
        commonNavigator.setSkimOver(false);
        // Adjust mode off lets titles keep their own widths and scroll horizontally when they
        // overflow, rather than sharing the indicator width evenly.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // Binding comes after setNavigator, so pager scroll and selection events go to the
        // navigator just installed.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Puts custom views on tabs that already exist rather than adding tabs, so the TabLayout must
     * be populated first, for example by a pager. The list needs at least getTabCount() entries,
     * or get(i) throws IndexOutOfBoundsException; extra entries are ignored.
     */
    public static void addSpecialTopicTabs(Context context, TabLayout tabLayout, List<SpecialTopicTypeEntity> specialTopicTypeList) {
        // Loops over the TabLayout's tab count, not the list size.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_inventory_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(specialTopicTypeList.get(i).getClassify_name());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
                // Each tab view gets a long-click listener.
                tab.view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true marks the long press as handled, so the tab view's own
                        // long-click handling does not run.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Same rank titles as setupMainRankIndicator, but with no indicator line, since getIndicator returns
     * null. Text size is 20.
     */
    public static void setupTextRankIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so only the title colors show the selection.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // Unlike setupMainRankIndicator, the constructor gets 0.85f and false, and the
                // colors come from the tab text resources.
                final MainRankTitleView titleView = new MainRankTitleView(context, 0.85f, false);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_main));
                titleView.setTextSize(20);
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 7), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 7), 0);
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Forwards to setupScaleIndicatorFull with 14dp side padding and a scale factor of 1f.
     */
    public static void setupScaleIndicator(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, int textSize) {
        setupScaleIndicatorFull(context, magicIndicator, viewPager, titles, textSize, 14, 1f);
    }

    /**
     * A scale-title navigator with the standard blue line, where text size, horizontal padding in
     * dp and the title view's scale argument come from the caller.
     */
    public static void setupScaleIndicatorFull(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, int textSize, int padding, float minScale) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // minScale goes straight to the title view's constructor, and the same value is
                // used for every title.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, minScale);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                titleView.setTextSize(textSize);
                // The same dp padding goes on the left and right of each title. For example,
                // padding 14 gives 14dp per side and so about 28dp between neighbouring texts.
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, padding), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, padding), 0);
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Matches setupScaleIndicatorFull with padding 14 and scale 1, except that unselected titles
     * use text_color_main instead of text_color_tab_nor.
     */
    public static void setupScaleIndicatorSized(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, int textSize) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // The scale argument is fixed at 1 for every title.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 1);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_main));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                titleView.setTextSize(textSize);
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14), 0);
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * CharSequence variant that fixes lineWidth to 0, giving the 14dp default line, and reads the
     * sp_14 dimension, which getDimension returns in pixels, as the text size.
     */
    public static void setupCharSeqIndicator(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<CharSequence> titles) {
        setupCharSeqIndicatorFull(context, magicIndicator, viewPager, titles, 0, context.getResources().getDimension(R.dimen.sp_14));
    }

    /**
     * Fills existing tabs like addSpecialTopicTabs, with the community tab layout and no
     * long-click override. tabs must have at least getTabCount() entries.
     */
    public static void addCommunityTabs(Context context, TabLayout tabLayout, List<String> tabs) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_community_activity_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(tabs.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Navigator for a strip with no ViewPager. Clicks move the selection directly and report the
     * index to the listener. Adjust mode is on, so titles share the indicator width evenly.
     */
    public static void setupClickableIndicator(Context content, MagicIndicator magicIndicator, List<String> titles, OnTabSelectedListener listener) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 0.85f);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                // getDimension returns pixels. The value goes through DensityUtils.sp before
                // becoming the text size, since setTextSize(float) reads its argument as sp.
                float textSize = context.getResources().getDimension(R.dimen.sp_16);
                titleView.setTextSize(DensityUtils.sp(context, textSize));
                titleView.setText(titles.get(i));
                // With no pager bound, this click handler is the only thing that moves the
                // selection.
                titleView.setOnClickListener(v -> {
                    // onPageSelected sets the selected title and notifies the old and new title
                    // views, which changes their colors.
                    commonNavigator.onPageSelected(i);
                    // A scroll of offset 0 at position i places the line indicator fully under
                    // title i. Without it, only the title colors would change.
                    commonNavigator.onPageScrolled(i, 0, 0);
                    // The listener is optional here: a null listener still moves the selection but
                    // reports nothing.
                    if (listener != null) {
                        listener.onItemSelected(i);
                    }

                });
                return titleView;
            }
        });
        // No ViewPagerHelper.bind follows, so swiping has no effect on this strip; the caller must
        // drive it through clicks or the navigator itself.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(false);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Same layout as setupTextRankIndicator, with no indicator and text size 20, but each click
     * first reports the index to callback. callback is not null-checked, so a null one throws when
     * a title is clicked.
     */
    public static void setupRankIndicatorWithCallback(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, OnItemSelectedListener callback) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                final MainRankTitleView titleView = new MainRankTitleView(context, 0.85f, true);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_main));
                titleView.setTextSize(20);
                // Padding is uneven, 14dp on the left and 4dp on the right, so titles sit closer
                // to the one after them.
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4), 0);
                titleView.setText(titles.get(i));
                // The callback runs before the pager changes page, so it sees the old current item
                // if it reads the pager.
                titleView.setOnClickListener(v -> {
                    callback.onItemSelected(i);
                    viewPager.setCurrentItem(i);
                });
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Fills existing tabs with the generic item_tab layout. It needs a populated TabLayout and at
     * least getTabCount() titles.
     */
    public static void addSimpleTabs(Context context, TabLayout tabLayout, List<String> tabs) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(tabs.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Same contract as addSimpleTabs, using the dynamic tab layout.
     */
    public static void addDynamicTabs(Context context, TabLayout tabLayout, List<String> tabs) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_dynamic_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(tabs.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Passes a line width of 0, so the indicator uses its 14dp default, and setupCharSeqWithOffset
     * then applies the sp_16 text size.
     */
    public static void setupCharSeqDefault(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<CharSequence> titles) {
        setupCharSeqWithOffset(context, magicIndicator, viewPager, titles, 0);
    }

    /**
     * Same contract as the other fill-existing-tabs helpers, but this layout's text view has the
     * id text, not textView.
     */
    public static void addTopicTypeTabs(Context context, TabLayout tabLayout, List<String> tabs) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_type_tag, tabLayout, false);
            ((TextView) view.findViewById(R.id.text)).setText(tabs.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Same click-driven flow as setupClickableIndicator, but adjust mode is off so titles scroll,
     * the normal color is a lighter grey and the text size comes from sp_14.
     */
    public static void setupClickableScaleIndicator(Context content, MagicIndicator magicIndicator, List<String> titles, OnTabSelectedListener listener) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 0.85f);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_9F9F9F));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                float textSize = context.getResources().getDimension(R.dimen.sp_14);
                titleView.setTextSize(DensityUtils.sp(context, textSize));
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> {
                    commonNavigator.onPageSelected(i);
                    commonNavigator.onPageScrolled(i, 0, 0);
                    if (listener != null) {
                        listener.onItemSelected(i);
                    }

                });
                return titleView;
            }
        });
        // With adjust mode off and no side padding set, titles sit next to each other at their
        // text widths.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(false);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Line indicator bound to the pager with bold rank titles that share the width evenly, since
     * adjust mode is on.
     */
    public static void setupMainRankLineIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // This line is thinner (2dp) and wider (21dp) than the 16dp by 2.5dp line used by
                // most other setups.
                indicator.setLineHeight(DensityUtils.dp(2f));
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtils.dp(21));
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // The only place here that uses MainRankTitleView's two-argument constructor.
                MainRankTitleView titleView = new MainRankTitleView(context, 0.9f);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_main));
                titleView.setTextSize(14);
                // Bold typeface for every title, whether selected or not.
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Padding is vertical only, 5dp top and 15dp bottom, which leaves room under the
                // text for the line.
                titleView.setPadding(0, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 5), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 15));
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Does the same as addSimpleTabs: it fills existing tabs with item_tab and needs at least
     * getTabCount() titles.
     */
    public static void addTabsWithItemLayout(Context content, TabLayout tabLayout, List<String> tabs) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(content).inflate(R.layout.item_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(tabs.get(i));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Despite its name, lineWidth sets the indicator width in dp; 0 selects the 14dp default. Text
     * size comes from sp_16 in pixels.
     */
    public static void setupCharSeqWithOffset(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<CharSequence> titles, float lineWidth) {
        setupCharSeqIndicatorFull(context, magicIndicator, viewPager, titles, lineWidth, context.getResources().getDimension(R.dimen.sp_16));
    }

    /**
     * Builds a bound navigator with adjust mode on, where only the title at position carries a
     * count badge. It returns the badge view so the caller can change its text or visibility
     * later. If position is not a valid index, the badge is never attached and the returned view
     * stays detached.
     */
    public static RTextView setupBadgeIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, int leftPadding, int textSize, int position, int num) {
        // A single badge view, created once and captured by the adapter, so all later edits by the
        // caller go to the view shown on the title.
        RTextView textView = new RTextView(content);
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtils.dp(16f));
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // The inner title is a plain ScaleTransitionPagerTitleView, and
                // BadgePagerTitleView wraps it to overlay the badge.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                // Fixed sp_15 dimension in pixels, passed through DensityUtils.sp as in the other
                // dimension-based setups.
                float titleSize = context.getResources().getDimension(R.dimen.sp_15);
                titleView.setTextSize(DensityUtils.sp(context, titleSize));
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                // Every title is wrapped, even those without a badge, so all titles have the same
                // view type.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                // Only the title at position gets the badge view and its anchor rules.
                if (i == position) {
                    // Counts below 10 get 3dp side padding and a tiny vertical padding, while
                    // larger counts get 2dp sides and none. For example, num 5 gives 3dp sides and
                    // num 12 gives 2dp.
                    textView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, num < 10 ? 3 : 2),
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, num < 10 ? 0.1 : 0),
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, num < 10 ? 3 : 2),
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, num < 10 ? 0.1 : 0));

                    // Concatenating with an empty string turns the int count into its decimal
                    // text.
                    textView.setText(num + "");
                    textView.setTextSize(8);
                    textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_F7F7F7));//设置背景颜色
                    // One-digit counts get radius 20 and longer counts radius 12, both applied
                    // through the view's helper.
                    textView.getHelper().setCornerRadius(num < 10 ? 20 : 12);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_option_light));//设置文字颜色
                    // A zero or negative count hides the badge but still attaches it, so the
                    // caller can later make it visible on the returned view.
                    if (num <= 0) {
                        textView.setVisibility(View.GONE);
                    }

                    badgePagerTitleView.setBadgeView(textView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3)));//设置X锚点，靠右
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, -net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3)));//设置Y锚点，靠上
                }

                // Auto-cancel is off, so selecting the badged tab does not remove the badge.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }
        });
        // Adjust mode on spreads all titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Returned after binding; by then the adapter may or may not have built the badged title.
        return textView;
    }

    /**
     * Binds a navigator with no indicator and BoldPagerTitleView titles at size 14, whose text is
     * cut to filterNum characters unless filterNum is -1.
     */
    public static void setupBoldIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, int filterNum) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                BoldPagerTitleView titleView = new BoldPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_AAAAAA));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                titleView.setTextSize(14);
                // -1 is the only value that means no limit. It installs an empty filter array,
                // which also clears any earlier length filter.
                if (filterNum == -1) {
                    titleView.setFilters(new InputFilter[0]);
                } else {
                    // LengthFilter drops characters beyond filterNum. Because filters are set
                    // before setText, the title itself is cut; for example, filterNum 4 shows
                    // "Week" for the title "Weekly".
                    titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(filterNum)});
                }

                // Only the first title gets a 14dp left padding and every title gets 14dp on the
                // right, so the strip starts 14dp in and neighbouring titles are 14dp apart.
                titleView.setPadding(i == 0 ? net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14) : 0, 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14), 0);
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Indicator-less navigator where each title is an inflated layout with text and a badge image.
     * The selected title gets dark text and the badge bounces in, the others fade the badge out
     * and use a faded text color, and the text scales between 0.8 and 1 while swiping. callback is
     * not null-checked.
     */
    public static void setupAnimatedBadgeIndicator(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, OnItemSelectedListener callback) {
        final CommonNavigator commonNavigator = new CommonNavigator(content);
        // The drawable is loaded once and set on the badge image of every title.
        Drawable drawable = ContextCompat.getDrawable(content, R.drawable.ic_main_home_tab_badge_blue);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // The first title gets a 15dp left padding and the others 5dp; there is no right
                // padding.
                int padding = i == 0 ? DensityUtils.dp(15f) : DensityUtils.dp(5f);
                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                // The layout was inflated with no parent, so its root layout parameters were not
                // applied. This padding is set in code after inflating.
                customLayout.setPadding(padding, 0, 0, 0);
                final TextView textView = customLayout.findViewById(R.id.title_text);
                final ImageView badgeTagIv = customLayout.findViewById(R.id.badge_tag_iv);
                badgeTagIv.setImageDrawable(drawable);
                textView.setText(titles.get(i));
                commonPagerTitleView.setContentView(customLayout);
                // The listener's callbacks drive color, badge visibility and text scale from the
                // navigator's selection and scroll events.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // The scale of a fully unselected title; the selected title is at 1.0.
                    private final float minScale = 0.8f;

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title gets the full-strength color.
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        // The badge is made visible when the bounce starts, since deselection
                        // leaves it INVISIBLE.
                        ViewAnimator.animate(badgeTagIv)
                                .bounceIn()
                                .duration(300)
                                .onStart(() -> badgeTagIv.setVisibility(View.VISIBLE))
                                .start();
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333_5F));
                        // The badge is hidden only when the fade ends, so the fade-out stays
                        // visible for its 300 ms.
                        ViewAnimator.animate(badgeTagIv)
                                .fadeOut()
                                .duration(300)
                                .onStop(() -> badgeTagIv.setVisibility(View.INVISIBLE))
                                .start();
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Scale falls from 1 toward minScale as the title is left. For example,
                        // leavePercent 0.5 gives 1 + 0.5 × (0.8 − 1) = 0.9, and 1 gives 0.8.
                        textView.setScaleX(1.0f + leavePercent * (minScale - 1.0f));
                        textView.setScaleY(1.0f + leavePercent * (minScale - 1.0f));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Scale rises from minScale toward 1. For example, enterPercent 0.5 gives
                        // 0.8 + 0.5 × 0.2 = 0.9, so the title being entered and the one being left
                        // match halfway through.
                        textView.setScaleX(minScale + enterPercent * (1.0f - minScale));
                        textView.setScaleY(minScale + enterPercent * (1.0f - minScale));
                    }
                });
                // The callback fires before the page change.
                commonPagerTitleView.setOnClickListener(v -> {
                    callback.onItemSelected(i);
                    // false jumps straight to the page without a smooth scroll, so the pager skips
                    // the scroll between pages.
                    viewPager.setCurrentItem(i, false);
                });
                return commonPagerTitleView;
            }
        });

        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Index listener for the two click-driven indicators without a pager, where it is optional and
     * may be null.
     */
    public interface OnTabSelectedListener {
        void onItemSelected(int i);
    }

    /**
     * Index callback for the pager-bound setups that report clicks. They call it before switching
     * the page and do not check for null.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }

    /**
     * Same as addSpecialTopicTabs but takes names from coupon entries. It needs at least
     * getTabCount() entries in the list.
     */
    public static void addCouponTabs(Context context, TabLayout tabLayout, List<CouponCenterTabEntity> coupontlist) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_inventory_tab, tabLayout, false);
            ((TextView) view.findViewById(R.id.textView)).setText(coupontlist.get(i).getName());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
                // Consumes long presses so the tab view's own long-click handling is skipped.
                tab.view.setOnLongClickListener(v -> true);
            }
        }
    }

    /**
     * Rank titles at size 18 with caller-chosen side padding, plus a line whose width is chosen by
     * the caller in dp.
     */
    public static void setupRankIndicatorSized(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles, float lineWidth, int padding) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);
                // This 16dp width is always replaced by one of the two branches below.
                indicator.setLineWidth(DensityUtils.dp(16f));
                // A lineWidth of 0 selects 14dp and any other value is used as dp. For example, 20
                // gives dip2px(context, 20).
                if (lineWidth != 0) {
                    indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, lineWidth));
                } else {
                    indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14));
                }

                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // Normal titles use the main text color and the selected title turns blue.
                MainRankTitleView titleView = new MainRankTitleView(context, 0.9f, false);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_main));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                titleView.setTextSize(18);
                titleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, padding), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, padding), 0);
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * -1 turns off the title length limit in setupBoldIndicator.
     */
    public static void setupBoldIndicatorDefault(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        setupBoldIndicator(context, magicIndicator, viewPager, titles, -1);
    }

    /**
     * Base of the CharSequence variants. Titles may be styled text, the line width follows the
     * same rule where 0 selects 14dp, and the text size arrives as a pixel dimension. Adjust mode
     * is on, so titles share the indicator width evenly.
     */
    public static void setupCharSeqIndicatorFull(Context content, MagicIndicator magicIndicator, ViewPager viewPager, List<CharSequence> titles, float lineWidth, float textSizePx) {
        CommonNavigator commonNavigator = new CommonNavigator(content);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtils.dp(2.5f));
                indicator.setMode(2);

                indicator.setLineWidth(DensityUtils.dp(16f));
                // Example: setupCharSeqWithOffset with 18 gives an 18dp line, and the other two
                // CharSeq helpers pass 0 and get 14dp.
                if (lineWidth != 0) {
                    indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, lineWidth));
                } else {
                    indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14));
                }

                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // No scale argument is passed here, unlike setupScaleIndicatorFull.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_tab_nor));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.common_blue));
                // textSizePx goes through DensityUtils.sp before setTextSize, like the sp_16 and
                // sp_15 cases above.
                titleView.setTextSize(DensityUtils.sp(context, textSizePx));
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }
        });
        // Adjust mode on spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
