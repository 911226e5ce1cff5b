/*
 * Hosts the "mine" screen: a ViewPager of four child fragments with a MagicIndicator tab strip
 * above it, plus header icons for downloads, messages and the user avatar. initView sets up the
 * header, installs the pager adapter, builds the tabs through initTabs and then selects page 1;
 * initData fetches the message red-point state. Child screens and other parts of the app report
 * changes over EventBus, and onEventBus turns them into badge text, red-point visibility, avatar
 * changes or app bar expansion. The badge TextViews are shared between the tab builder, the page
 * listener and the event handler.
 */
package com.lorvivik.mwzs.ui.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.api.ApiManager as HttpService
import com.lorvivik.mwzs.http.RxSchedulers as SchedulerProvider
import com.lorvivik.mwzs.http.observer.DataObserver
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.assist.MopanResListFragment
import com.lorvivik.mwzs.ui.mine.installed.InstalledGameFragment
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.ui.mine.update.GameUpdateFragment
import com.lorvivik.mwzs.ui.witget.indicator.titles.ScaleTransitionPagerTitleView
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_main_mine.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * 功能:魔盘，已装，更新，收藏
 */
class MainMineFragment : BaseFragment() {

    /**
     * Holds the message-request subscription; onDestroy clears it, which disposes anything still
     * pending.
     */
    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Set in onAttach only when the host context implements OnAssistListener; otherwise it stays
     * null.
     */
    private var listener: MopanResListFragment.OnAssistListener? = null
    override val eventBusEnabled: Boolean = true
    /**
     * Order must match the child fragments passed to the adapter in initView; its size is the tab
     * count.
     */
    private val tabTitles = listOf("魔盘资源", "已装", "更新", "收藏")
    /**
     * Created lazily from hostActivity, so they are first touched only after attach; getTitleView
     * attaches mTvBadge1 and mTvBadge2 to tabs 1 and 2, and onEventBus sets the text of all three.
     */
    private val mTvBadge0 by lazy { TextView(hostActivity) }
    private val mTvBadge1 by lazy { TextView(hostActivity) }
    private val mTvBadge2 by lazy { TextView(hostActivity) }

    /**
     * The request runs on the io scheduler and delivers on the ui scheduler, because onSuccess
     * writes a view's visibility.
     */
    private fun loadMsgRedPoint() {
        mDisposables.add(HttpService.instance.getCommonApi()
                .readMsg()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribeWith(object : DataObserver<MsgReadEntity>() {
                    override fun onSuccess(t: MsgReadEntity) {
                        // INVISIBLE rather than GONE keeps the icon's layout space when the dot is
                        // hidden.
                        iv_msg_red_point.visibility = if (t.showRedPoint) View.VISIBLE else View.INVISIBLE
                    }

                    override fun onError(e: Throwable) {
                        // errors are ignored, the red point keeps its state
                    }
                }))
    }

    /**
     * Needs view_pager to already have its adapter, because ViewPagerHelper.bind ties pager
     * scrolling and selection to the indicator.
     */
    private fun initTabs() {
        val commonNavigator = CommonNavigator(hostActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount() = tabTitles.size

            // Each tab is a scaling title wrapped in a BadgePagerTitleView; tapping a title moves
            // the pager to that index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.text_color_tab_nor)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.common_blue)
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.text = tabTitles[index]
                colorTransitionPagerTitleView.setOnClickListener { view_pager.currentItem = index }
                val badgePagerTitleView = BadgePagerTitleView(context)
                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                // Only tabs 1 and 2 receive a badge, placed 4dp to the right of the title text and
                // level with its top; tabs 0 and 3 have no badge view.
                if (index == 1) {
                    mTvBadge1.textSize = 10f
                    mTvBadge1.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color_light))
                    badgePagerTitleView.badgeView = mTvBadge1
                    badgePagerTitleView.xBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT,
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0))
                    badgePagerTitleView.yBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, 0)
                }
                if (index == 2) {
                    mTvBadge2.textSize = 10f
                    mTvBadge2.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color_light))
                    badgePagerTitleView.badgeView = mTvBadge2
                    badgePagerTitleView.xBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT,
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0))
                    badgePagerTitleView.yBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, 0)
                }
                // With auto-cancel off, selecting a tab does not hide its badge; the badge stays
                // until an event sets its text to empty.
                badgePagerTitleView.setAutoCancelBadge(false)
                return badgePagerTitleView
            }

            // A blue line under the selected title, inset 14dp on each side, with a 6dp corner
            // radius.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14.0), 0,
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 14.0), 0)
                indicator.setColors(ContextCompat.getColor(context, R.color.common_blue))
                indicator.roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 6.0).toFloat()
                return indicator
            }
        }
        // Adjust mode spreads the four titles evenly across the available width instead of
        // scrolling them.
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, view_pager)

        // Example: selecting position 2 turns mTvBadge2 blue and mTvBadge0 and mTvBadge1 light;
        // then an Event with code 34 and the position is posted for other subscribers.
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mTvBadge0.setTextColor(ContextCompat.getColor(hostActivity, if (position == 0) R.color.common_blue else R.color.text_color_light))
                mTvBadge1.setTextColor(ContextCompat.getColor(hostActivity, if (position == 1) R.color.common_blue else R.color.text_color_light))
                mTvBadge2.setTextColor(ContextCompat.getColor(hostActivity, if (position == 2) R.color.common_blue else R.color.text_color_light))
                EventBusUtils.postEvent(Event(34, position))
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_main_mine

    /**
     * Only the message red point is loaded here; the download red point is read in initView.
     */
    override fun initData() {
        loadMsgRedPoint()
    }

    /**
     * Step order matters: the adapter is set before initTabs, and initTabs (which adds the page
     * listener) runs before the current item is set.
     */
    override fun initView() {
        val haveNewVersion = SLApp.instance.isDownloadRedPoint()
        red_point.visibility = if (haveNewVersion) View.VISIBLE else View.INVISIBLE
        iv_download.setOnClickListener { _ ->
            DownloadManagerActivity.start(hostActivity)
        }
        iv_msg.setOnClickListener {
            // When the user is not logged in, the click does nothing.
            if (isLoggedIn()) {
                MsgCenterActivity.start(hostActivity)
            }
        }
        // With four pages, a limit of 3 keeps every page alive whichever one is selected, so
        // switching tabs does not rebuild the children.
        view_pager.offscreenPageLimit = 3
        // Page order must match tabTitles: resources, installed, update, collect.
        view_pager.adapter = CommonPagerAdapter(childFragmentManager,
                arrayListOf<BaseFragment>(MopanResListFragment.create(), InstalledGameFragment.newInstance(), GameUpdateFragment.newInstance(), MineCollectGameFragment.newInstance()))
        initTabs()

        // Changing from page 0 to 1 after the listener is registered fires onPageSelected, so the
        // badge colours are set and event 34 is posted for the initial page.
        view_pager.currentItem = 1
        // The cast requires the host activity to be MainActivity; any other host would throw
        // ClassCastException on click.
        iv_avatar.setOnClickListener {
            (hostActivity as MainActivity).onNavigatePrivacyCenter()
        }

        // Shows the stored user's head_portrait.
        iv_avatar.loadAvatar(UserInfoManager.getInstance().getUserInfo().head_portrait)

        red_point.visibility = if (!SLApp.instance.isDownloadRedPoint()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun newInstance() = MainMineFragment()
    }

    /**
     * Checks the interface at attach time so that listener is assigned only when the cast is
     * valid.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MopanResListFragment.OnAssistListener) {
            listener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // releases the pending subscriptions
        mDisposables.clear()
    }

    /**
     * Branches are checked in order and only the first match runs; unmatched events are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isMineTabEvent() -> if (event.eventData is ModifyMineTabData) {
                val data = event.eventData as ModifyMineTabData
                // Example: a size of 5 shows "5", and a size of 0 clears the badge; positions
                // other than 0, 1 and 2 are ignored.
                val cstTitle = if (data.size != 0) "${data.size}" else ""
                when (data.position) {
                    0 -> mTvBadge0.text = cstTitle
                    1 -> mTvBadge1.text = cstTitle
                    2 -> mTvBadge2.text = cstTitle
                }
            }
            // The event data must be a Boolean; any other type throws ClassCastException here.
            event.isMainMineMsgRedPointVisibleEvent() -> {
                iv_msg_red_point.visibility =
                        if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
            }
            event.isRedPointEvent() -> {
                red_point.visibility =
                        if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
            }
            // Reloads the avatar from the current user info after a login or a profile change.
            event.isModifyUserInfo() || event.isLoginSuccess() -> {
                iv_avatar.loadAvatar(UserInfoManager.getInstance().getUserInfo().head_portrait)
            }
            event.isLogout() -> {
                // 退出登录
                iv_avatar.setImageResource(
                        R.drawable.ic_default_avatar1
                )
            }
            // A true value expands the app bar; false leaves it in whatever state it already has.
            event.isClickMineEvent() -> {
                val expandTopBar = event.eventData as Boolean
                if (expandTopBar) {
                    appBarLayout.setExpanded(true)
                }
            }
        }
    }

}
