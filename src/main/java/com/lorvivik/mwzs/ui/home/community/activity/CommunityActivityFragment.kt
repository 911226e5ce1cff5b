/*
 * Hosts three activity lists in a ViewPager with a linked tab strip: all, official and forum. The
 * first page shown comes from the parent MainCommunityFragment's communityActivityTab, or 0 under
 * any other parent. An event bus message can switch the page later. Choosing the official or forum
 * tab sends a tracking event, but the all tab does not.
 */
package com.lorvivik.mwzs.ui.home.community.activity

import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_community_activity.*

class CommunityActivityFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_community_activity

    override fun initView() {
        // The titles must stay in the same order as the fragment list, since titles[position]
        // names both the tabs and the tracking label.
        val titles = listOf("全部", "官方活动", "论坛活动")
        view_pager.adapter = CommonPagerAdapter(childFragmentManager,
                listOf(CommunityAllActivityFragment(), CommunityTimeLimitActivityFragment(), CommunityPostActivityFragment()).toMutableList(), titles)
        tab_layout.setupWithViewPager(view_pager)
        TabLayoutUtils.addCommunityTabs(mActivity, tab_layout, titles)
        // The start page is set before the listener is added, so this first selection sends no
        // tracking event.
        view_pager.setCurrentItem((parentFragment as? MainCommunityFragment)?.communityActivityTab ?: 0, false)
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // For example, position 2 sends the label 活动_论坛活动-点击.
                if (position == TAB_TIME_LIMIT || position == TAB_POST) {
                    this@CommunityActivityFragment.trackFragmentEventData("homepage_community_usage", mapOf("tab_promotion" to "活动_${titles[position]}-点击"))
                }
            }
        })
    }

    override val eventBusEnabled: Boolean get() {
        return true
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isSelectMainCommunityActivityTabEvent) {
            // eventData must be an Int page index; any other type makes this cast throw.
            view_pager.currentItem = event.eventData as Int
        }
    }

    // These indexes must match the fragment order in initView: 1 is the official list and 2 is the
    // forum list.
    companion object {
        const val TAB_TIME_LIMIT = 1
        const val TAB_POST = 2
    }

}
