package com.lorvivik.mwzs.utils

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The tab strips of the rank screens (TabLayoutUtils does the work).
 */
object TabIndicatorHelper {

    /** The rank tabs over [viewPager]: titles with the line indicator. */
    @JvmStatic
    fun setupIndicator(context: Context, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>) =
        TabLayoutUtils.setupMainRankIndicator(context, indicator, viewPager, titles)

    /** Gives the tabs already in [tabLayout] the app's tab view with [titles]. */
    @JvmStatic
    fun setupIndicator(context: Context, tabLayout: TabLayout, titles: List<String>) =
        TabLayoutUtils.addSimpleTabs(context, tabLayout, titles)

    @JvmStatic
    fun initTabLayout(context: Context, tabLayout: TabLayout, titles: List<String>) =
        TabLayoutUtils.addSimpleTabs(context, tabLayout, titles)
}
