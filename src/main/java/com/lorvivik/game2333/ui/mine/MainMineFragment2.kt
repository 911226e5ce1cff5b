/*
 * Hosts a four-page ViewPager (installed, updates, collected and reserved games) with a tab bar
 * bound to it, plus buttons that open the download manager, search and settings screens. The two
 * TextView badges created here are shared between the first two tab titles and the event handler.
 * They start from counts stored in AppSettings and change later when ModifyMineTabData events
 * arrive. On start it also deletes cached local app info at most once per day, and every page
 * change is re-posted as an event carrying the new index.
 */
package com.lorvivik.game2333.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.lorvivik.game2333.ui.mine.update.GameUpdateFragment2
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ext.launchCatching as runAsync
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.mine.collect.MineCollectGameFragment
import com.lorvivik.mwzs.ui.mine.installed.InstalledGameFragment
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity
import com.lorvivik.mwzs.ui.witget.indicator.titles.ScaleTransitionPagerTitleView
import com.lorvivik.mwzs.utils.postEvent
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.sp.AppSettings
import kotlinx.android.synthetic.main.fragment_main_mine2.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 我的
 */
class MainMineFragment2 : BaseFragment() {
    companion object {
        /**
         * Returns only an arguments Bundle, not the fragment; the caller must attach it, and the
         * "position" key is what the lazy position property reads back.
         */
        fun newInstance(position: Int): Bundle {
            return bundleOf("position" to position)
        }
    }

    /**
     * Evaluated once on first access; with no arguments, or no "position" key, the starting page
     * is 0.
     */
    private val position: Int by lazy {
        arguments?.getInt("position") ?: 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_mine2

    override fun eventBusEnabled(): Boolean = true

    /**
     * Order must match the pager's fragment list in initView, since the navigator and the pager
     * share indices; only indices 0 and 1 get a count badge.
     */
    private val tabTitles = arrayOf("已装","更新", "收藏", "预约")

    /**
     * One instance per fragment, so the handler in onEventBus updates the same view the tab title
     * shows.
     */
    private val installedBadge: TextView by lazy { TextView(getMContext()) }
    private val updateBadge: TextView by lazy { TextView(getMContext()) }

    override fun initData() {
        clearExpiredAppCache()
    }

    private fun clearExpiredAppCache() {
        //清理过期app缓存
        if (System.currentTimeMillis() - AppSettings.getLastClearAppInfoTime() > 1 * 24 * 3600 * 1000) {
            runAsync(AppDatabase.getDataBase().localAppDao().deleteAllAppInfo())
            AppSettings.setLastClearAppInfoTime(System.currentTimeMillis())
        }

    }


    override fun initView() {
        // A limit of 3 beside the current page keeps all four child fragments alive while
        // switching tabs.
        view_pager.offscreenPageLimit = 3
        view_pager.adapter = CommonPagerAdapter(
            childFragmentManager, listOf(
                InstalledGameFragment.newInstance(),
                GameUpdateFragment2.newInstance(),
                MineCollectGameFragment.newInstance(),
                YYGameListFragment2()
            )
        )
        // Runs before the current item is set, so the bound indicator and the page listener
        // already exist when the starting page is applied.
        initIndicator()
        // Moving off page 0 fires onPageSelected, which recolours the badges; page 0 fires
        // nothing, which is why initIndicator also sets the starting colours.
        view_pager.currentItem = position

        // Initial state only; later changes arrive through red-point events in onEventBus.
        red_point.visibility = if (SLApp.getInstance().isUpdateHaveReward()) View.VISIBLE else View.INVISIBLE

        iv_download.setOnClickListener {
            DownloadManagerActivity.launch(getMContext())
        }
        tv_search.setOnClickListener {
            SearchActivity2.launch(getMContext())
        }

        iv_setting.setOnClickListener {
            SettingActivity.launch(getMContext())
        }

    }

    private fun initIndicator() {

        //导航-指示器
        val commonNavigator = CommonNavigator(getMContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = ScreenUtils.dp2px(16f)
                indicator.lineHeight = ScreenUtils.dp2px(2.5f)
                indicator.mode = 2
                indicator.setColors(ContextCompat.getColor(context, R.color.common_green))
                indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            // Wraps each scaling title in a badge container; tabs 2 and 3 get the container with
            // no badge view.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab = ScaleTransitionPagerTitleView(context)
                tab.normalColor = ContextCompat.getColor(context, R.color.text_color_tab_nor)
                tab.selectedColor = ContextCompat.getColor(context, R.color.common_green)
                tab.textSize = 16f
                tab.text = tabTitles[index]
                // Only the pager changes here; the indicator follows through the ViewPagerHelper
                // binding.
                tab.setOnClickListener {
                    view_pager.currentItem = index
                }

                val badgeTitleView = BadgePagerTitleView(context)
                badgeTitleView.setInnerPagerTitleView(tab)
                if(index==0){
                    val count = AppSettings.getInstalledCount()
                    // A zero count shows empty text rather than "0", e.g. count 3 shows "3".
                    installedBadge.text = if (count == 0) "" else "$count"
                    installedBadge.textSize = 10f
                    installedBadge.setTextColor(ContextCompat.getColor(getMContext(),R.color.text_color_light))
                    badgeTitleView.badgeView = installedBadge
                    // Places the badge 4 dp right of the title's content, level with its top edge.
                    badgeTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                        UIUtil.dip2px(context, 4.0)
                    )
                    badgeTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP,
                        0
                    )
                }
                if(index==1){
                    val count = AppSettings.getUpdateCount()
                    updateBadge.text = if (count == 0) "" else "$count"
                    updateBadge.textSize = 10f
                    updateBadge.setTextColor(ContextCompat.getColor(getMContext(),R.color.text_color_light))
                    badgeTitleView.badgeView = updateBadge
                    badgeTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                        UIUtil.dip2px(context, 4.0)
                    )
                    badgeTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP,
                        0
                    )
                }
                // Keeps the badge in place when its tab is selected instead of letting the
                // container drop it.
                badgeTitleView.isAutoCancelBadge = false
                return badgeTitleView
            }
        }
        // Spreads the four titles evenly over the bar's width instead of letting it scroll.
        commonNavigator.adjustMode = true

        indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection to the indicator so the line and titles track
        // swipes.
        ViewPagerHelper.bind(indicator, view_pager)

        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Colours the selected tab's badge green to match its title, and greys the other
                // badge.
                installedBadge.setTextColor(ContextCompat.getColor(getMContext(),if(position==0) R.color.common_green else R.color.text_color_light))
                updateBadge.setTextColor(ContextCompat.getColor(getMContext(),if(position==1) R.color.common_green else R.color.text_color_light))
                //通知当前所处位置
                postEvent(Event(34, position))
            }
        })
        // Sets the starting badge colours from the requested position, covering the case where no
        // page-change callback fires.
        installedBadge.setTextColor(ContextCompat.getColor(getMContext(),if(position == 0) R.color.common_green else R.color.text_color_light))
        updateBadge.setTextColor(ContextCompat.getColor(getMContext(),if(position == 1) R.color.common_green else R.color.text_color_light))
    }


    override fun onEventBus(event: Event<Any>) {

        // The red-point branch casts eventData straight to Boolean, so any other payload on that
        // event throws.
        if (event.isRedPointEvent()) {
            red_point.visibility =
                if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }else if(event.isGameManagerTabEvent()){
            // Events of the tab type without a ModifyMineTabData payload, or with a position other
            // than 0 or 1, change nothing.
            if(event.eventData is ModifyMineTabData){
                var eventData = event.eventData
                var position = (eventData as ModifyMineTabData).position
                when(position){
                    0->{
                        // The if yields either "" or the Int, and toString turns both into text,
                        // e.g. size 0 gives "" and size 7 gives "7".
                        installedBadge.text = (if(eventData.size == 0) "" else eventData.size).toString()
                    }
                    1->{
                        updateBadge.text = (if(eventData.size == 0) "" else eventData.size).toString()
                    }
                }
            }
        }
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
