/*
 * Hosts the community section: a ViewPager of six child pages with an animated tab indicator, plus
 * a search bar and message and download buttons that carry red dots. initView builds the pager,
 * indicator and click handlers, and initData then asks the server for popup dialogs to queue.
 * Event-bus events switch pages, refresh the search hint, toggle both red dots, or trigger a
 * request for the message read status. currentPage follows the selected page for isRecommendTab.
 * onHiddenChanged passes the fragment's hidden state on to the recommend, news and gonglue
 * children.
 */
package com.lorvivik.mwzs.ui.home.community

import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.home.community.activity.CommunityActivityFragment
import com.lorvivik.mwzs.ui.main.AssistFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.fragment_main_community.*

/**
 * 社区
 */
class MainCommunityFragment : BaseFragment() {

    // Pager indices; each must match that page's position in the fragments list built in initView.
    companion object {
        const val TAB_FOLLOW = 0
        const val TAB_RECOMMEND = 1
        const val TAB_FORUM = 2
        const val TAB_ACTIVITY = 3
        const val TAB_NEWS = 4
        const val TAB_GONGLUE = 5

    }

    // Receives the Int payload of isSelectMainCommunityActivityTabEvent.
    var communityActivityTab = 0
    // Starts at TAB_RECOMMEND because the initial page is set before the page-change listener
    // exists, so onPageSelected never reports that first selection.
    var currentPage = 1

    override fun getLayoutId() = R.layout.fragment_main_community

    override val eventBusEnabled: Boolean get() = true

    override fun initView() {
        tv_search.text = AssistFragment.getSearchHints().random()
        tv_search.setOnClickListener {
            SearchActivity.start(mActivity, "", tv_search.text.toString())
        }
        iv_msg.setOnClickListener {
            if (checkLogin()) {
                MsgCenterActivity.start(mActivity, source = "")
            }
        }
        red_point.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE
        iv_download.setOnClickListener {
            DownloadManagerActivity.launch(mActivity, entrance = "")
        }
        val fragments = listOf<BaseFragment>(
                CommunityFollowFragment(),
                CommunityRecommendListFragment(),
                CommunityForumFragment3(),
                CommunityActivityFragment(),
                CommunityNewsFragment(),
                CommunityGonglueFragment()
        )
        // Six entries, one per page; the indicator callback indexes this list by tab position.
        val titles = listOf("", "", "", "", "", "")
        view_pager.adapter = CommonPagerAdapter(
                childFragmentManager,
                fragments
        )
        // The callback gets the tapped tab index and logs a usage event tagged with that tab's
        // title.
        MagicIndicatorHelper.setupAnimatedBadgeIndicator(mActivity, indicator, view_pager, titles) {
                    this.trackFragmentEventData("homepage_community_usage", mapOf("tab" to titles[it] + ""))

                }
        view_pager.currentItem = TAB_RECOMMEND
        // Registered after currentItem is set, so only later page changes reach this listener.
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                (mActivity as MainActivity).onCommunityPageSelected()
                // Stops any video player still running on the page being left.
                Jzvd.releaseAllVideos()
            }
        })
    }

    fun isRecommendTab() = currentPage == TAB_RECOMMEND

    override fun initData() {
        super.initData()
        loadDialogs()
    }

    // Payloads are cast directly, Int for tab events and Boolean for red-dot events, so an event
    // carrying another type throws ClassCastException here.
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isSelectMainCommunityTabEvent -> {
                view_pager.currentItem = event.eventData as Int
            }
            event.isSelectMainCommunityActivityTabEvent -> {
                communityActivityTab = event.eventData as Int
            }
            event.isUpdateSearchContentWhenRefresh -> {
                tv_search.text = AssistFragment.getSearchHints().random()
            }
            event.isRedPointEvent -> {
                red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
            }
            event.isLogout -> {
                view_pager.currentItem = TAB_RECOMMEND
            }
            event.isSelectCommunity -> {
                view_pager.currentItem = event.eventData as Int
            }
            event.isReceivePushNotify -> {
                getMsgRedPointVisible()
            }
            event.isMyRedPointVisibleEvent -> {
                red_point_msg.setVisibleOrInvisible(event.eventData as Boolean)
            }

            event.isClickMainTabEvent -> {
                // A payload that is not an Int ends handling without any change.
                val position = event.eventData as? Int ?: return
                // Only position 2 refreshes the message dot; any other position sends
                // ClickMainTabEvent(2, true, false) to MainActivity.
                if (position == 2)
                    getMsgRedPointVisible()
                else
                    (mActivity as MainActivity).updateMainTab(Event.ClickMainTabEvent(2, true, false))
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.warning("setUserVisibleHintP", "hidden=$hidden")
        (view_pager.adapter as? CommonPagerAdapter<*>)?.getItem(TAB_RECOMMEND)?.let {
            if (it is CommunityRecommendListFragment) {
                it.onUserVisibleChanged(hidden)
            }
        }
        (view_pager.adapter as? CommonPagerAdapter<*>)?.getItem(TAB_NEWS)?.let {
            if (it is CommunityNewsFragment) {
                it.onVisibleChanged(hidden)
            }
        }

        (view_pager.adapter as? CommonPagerAdapter<*>)?.getItem(TAB_GONGLUE)?.let {
            if (it is CommunityGonglueFragment) {
                it.onVisibilityChanged(hidden)
            }
        }
    }

    private fun getMsgRedPointVisible() {
        // When logged out, no request is made and the message dot keeps its current state.
        if (!isLoggedIn()) return
        launch<MsgReadEntity> {
            // Both flags are off, so a failed request shows nothing and leaves the dot as it was.
            useCodeObserver = false
            showErrorToast = false
            onSuccess {
                red_point_msg.setVisibleOrInvisible(it.showRedPoint)
            }
            request { ApiManager.instance.authService.msgReadStatus() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Called once from initData; whatever the server returns is turned into dialog entries for the
    // shared queue.
    private fun loadDialogs() {
        launch<List<DialogShowEntity>> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess { list ->
                // 弹窗加入队列
                val entries = list.map {
                    // Each server item becomes one entry, and the list keeps the server's order.
                    DialogUtils.createDialogEntry(mActivity, it)
                }
                // All entries go to the queue in a single call, spread from the list.
                DialogQueue.getInstance().enqueue(*entries.toTypedArray())
            }
            request { ApiManager.instance.commonApi().dialogs(3) }//3是社区
        }
    }
}
