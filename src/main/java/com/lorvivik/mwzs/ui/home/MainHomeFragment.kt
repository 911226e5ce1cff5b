/*
 * Builds the home screen's tabbed pager. Tab definitions come from a cache held by SplashActivity,
 * else from the API, else from a built-in default list, and each one becomes a page in a ViewPager
 * with an animated indicator. Selecting a page sets selectedTabId, which the isXxxTab checks, the
 * right-bottom button, the top bar background and the scroll handlers all read. Child pages report
 * vertical offsets through dispatchTabScroll, and the matching handler flips a per-tab flag and
 * tells MainActivity only when that flag changes. Event bus messages switch tabs, refresh the
 * search hint and toggle the download and message red points.
 */
package com.lorvivik.mwzs.ui.home

import com.lorvivik.mwzs.ui.home.bt.MainHomeBTFragment
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTListFragment
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.MainHomeTabEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ext.restoreCurrentItem
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.trackFragmentEvent
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.home.frag.RecommendGameActivity
import com.lorvivik.mwzs.ui.home.inventory.CreateInventoryActivity
import com.lorvivik.mwzs.ui.main.AssistFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.ui.splash.SplashActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.fragment_main_home.*
import java.io.Serializable

/**
 * Must be hosted by MainActivity, because onTabSelected and postClickMainTab cast getActivity2()
 * to it without a check.
 */
class MainHomeFragment : BaseFragment() {

    // 首页是否已经滚动过顶部区域
    private var isTopBarOpaque: Boolean = false

    // 创建库存的icon
    private val createInventoryIcon: Drawable? by lazy {
        // Resolved on first read, which happens only in onTabSelected; requireContext() throws if
        // the fragment is detached at that moment.
        getDrawableRes(R.drawable.ic_create_inventory, requireContext())
    }

    // 客服的icon
    private val kefuIcon: Drawable? by lazy {
        getDrawableRes(R.drawable.ic_home_bt_kefu, requireContext())
    }

    /**
     * Shown on the right-bottom button while tab 4 is selected.
     */
    private val releaseCmtIcon: Drawable? by lazy {
        getDrawableRes(R.drawable.ic_game_detail_release_cmt, requireContext())
    }

    /**
     * Starts as tab 1, is overwritten by the default tab in setupTabs and by every onTabSelected;
     * the button click branches and dispatchTabScroll compare against it.
     */
    var selectedTabId: String = TAB_ID_1

    // 首页顶部背景
    private var topBarBackground: ColorDrawable = ColorDrawable(0xFFFFFFFF.toInt())

    /**
     * Opaque white and never tinted; it is used on every tab other than 1, and on tab 1 once the
     * banner has been scrolled past.
     */
    private val transparentBackground = ColorDrawable(0xFFFFFFFF.toInt())

    /**
     * Turns on event bus delivery so onEventBus receives events.
     */
    override val eventBusEnabled: Boolean get() = true

    // tabIds
    private val tabIds = mutableListOf<String>()

    // tabTitles
    private val tabTitles = mutableListOf<String>()

    // 各tab顶部是否处于显示状态
    private var isHomeTabVisible = true
    /**
     * Each flag holds the last visibility value posted to MainActivity for its tab, so the scroll
     * handlers post only on a change; isMainTabVisible belongs to tab 2.
     */
    private var isMainTabVisible = true
    private var isWallTabVisible = true
    private var isVideoTabVisible = true

    // 提名
    private var isNominationTabVisible = true

    /**
     * The argument is used directly as an ARGB color int, then its alpha is set to DEFAULT_ALPHA
     * (50 of 255). The result is kept for tab 1's unscrolled state and applied at once, whichever
     * tab is showing.
     */
    fun setTopBarColor(colorRes: Int) {
        topBarBackground = ColorDrawable(colorRes).apply {
            alpha = DEFAULT_ALPHA
        }
        setTopBarBackground(topBarBackground)
    }

    /**
     * Tab loading may finish asynchronously when SplashActivity has no cached tabs.
     */
    override fun initData() {
        loadHomeTabs()
    }

    override fun initView() {

        // The message center opens only after checkLogin() returns true.
        ivMsg.setOnClickListener {
            if (checkLogin()) {
                MsgCenterActivity.start(getActivity2(), from = EMPTY_STRING)
            }
        }

        // 显示下载红点
        redPointDownload.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE

        ivDownload.setOnClickListener {
            DownloadManagerActivity.start(getActivity2(), from = EMPTY_STRING)
        }

        // random() throws NoSuchElementException if getSearchHints() returns an empty list; the
        // refresh event handler has the same requirement.
        r_text_view.text = AssistFragment.getSearchHints().random()
        r_text_view.setOnClickListener {
            // Passes the hint currently on screen as the search term.
            SearchActivity.start(getActivity2(), EMPTY_STRING, clickGame = r_text_view.text.toString())
        }

        // One button serves several tabs, and the action depends on selectedTabId at click time,
        // checked in this order. The tab 1 branch does nothing, and tab 5 matches no branch.
        ivCreateInventory.setOnClickListener {
            when {
                isHomeTab() -> {

                }

                isInventoryTab() -> {
                    // 打开客服页
                    openWechatKefu()
                }

                isNominationTab() -> {
                    if (ensureLoggedIn()) {
                        // A true result from the anti-addiction check stops the click before any
                        // tracking or navigation.
                        if (AntiAddictionManager.checkAntiAddicted(3)) {
                            return@setOnClickListener
                        }
                        trackFragmentEventData(
                            "Home_Wall_Tab",
                            mapOf("publishNomination" to EMPTY_STRING)
                        )
                        RecommendGameActivity.start(getActivity2(), "Home_Wall_Tab")
                    }
                }
                isWallTab() -> {
                    if (ensureLoggedIn()) {
                        trackFragmentEventData(
                            "Home_Inventory_Tab",
                            mapOf("basicFunction" to EMPTY_STRING)
                        )
                        trackFragmentEvent("inventory_create_click")
                        // Each extra is copied by its runtime type. Null values and types other
                        // than String, Boolean or Serializable are skipped, and a String takes the
                        // first branch even though it is also Serializable.
                        val extras = arrayOf<Pair<String, Any?>>("from" to EMPTY_STRING)
                        val intent = Intent(activity, CreateInventoryActivity::class.java)
                        for ((key, value) in extras) {
                            when (value) {
                                is String -> intent.putExtra(key, value)
                                is Boolean -> intent.putExtra(key, value)
                                is Serializable -> intent.putExtra(key, value)
                            }
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Event kinds are checked in a fixed order, and only the first match is handled. Payloads are
     * hard-cast to the type each kind carries, so a mismatch throws ClassCastException; the main
     * tab click is the exception and uses a safe cast.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isSelectMainHomeTabEvent) {
            // 跳转首页对应的tab
            val tabId = event.eventData as String
            // indexOfTab gives null before any tabs are loaded, and the switch is then ignored.
            indexOfTab(tabId)?.let {
                viewPager.currentItem = it
            }
            return
        }

        if (event.isUpdateSearchContentWhenRefresh) {
            r_text_view.text = AssistFragment.getSearchHints().random()
            return
        }
        if (event.isRedPointEvent) {
            redPointDownload.setVisibleOrInvisible(event.eventData as Boolean)
            return
        }
        if (event.isMyRedPointVisibleEvent) {
            // 显示消息红点
            redPointMsg.setVisibleOrInvisible(event.eventData as Boolean)
            return
        }
        if (event.isClickMainTabEvent) {
            // Non-Int data ends handling silently. Index 0 only refreshes the message red point;
            // any other index tells MainActivity visible = true with isHomeTab = false.
            val tabIndex = event.eventData as? Int ?: return
            if (tabIndex == 0) {
                getMsgRedPointVisible()
                return
            }
            postClickMainTab(true, false)
            return
        }
        if (event.isReceivePushNotify) {
            getMsgRedPointVisible()
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries message read status on every resume.
        getMsgRedPointVisible()
    }

    /**
     * A missing cached config or weixin code is passed on as an empty string.
     */
    private fun openWechatKefu() {
        WeChatHelper.openCustomerService(
            requireContext(),
            AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
            EMPTY_STRING
        )
    }


    override fun getLayoutId(): Int = R.layout.fragment_main_home

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Prefers the cached list from SplashActivity and requests tabs only when that list is null or
     * empty. Error toasts are suppressed, and a failed request falls back to loadTabs().
     */
    private fun loadHomeTabs() {
        val tabs = SplashActivity.getHomeTabs()
        if (tabs.isNullOrEmpty()) {
            launch<List<MainHomeTabEntity>> {
                onSuccess = {
                    setupTabs(it)
                }
                useCodeObserver = false
                showErrorToast = false
                onError = {
                    // 请求失败时使用默认的tab
                    setupTabs(loadTabs())
                }
                request {
                    RetrofitHelper.instance.apiService.getMainHomeTabs()
                }
            }
        } else {
            // getHomeTabs() is read a second time; the !! depends on it still being non-null after
            // the check above.
            setupTabs(SplashActivity.getHomeTabs()!!)
        }
    }

    /**
     * Built-in tabs in pager order 1, 2, 3, 5, 4, with the id string passed as both of the first
     * two arguments; only tab 1 gets 1 as its last argument.
     */
    private fun loadTabs(): List<MainHomeTabEntity> {
        val tabs = mutableListOf(
            MainHomeTabEntity(TAB_ID_1, TAB_ID_1, EMPTY_STRING, EMPTY_STRING, 1),
            MainHomeTabEntity(TAB_ID_2, TAB_ID_2, EMPTY_STRING, EMPTY_STRING, 0),
            MainHomeTabEntity(TAB_ID_3, TAB_ID_3, EMPTY_STRING, EMPTY_STRING, 0),
            MainHomeTabEntity(TAB_ID_5, TAB_ID_5, EMPTY_STRING, EMPTY_STRING, 0),
            MainHomeTabEntity(TAB_ID_4, TAB_ID_4, EMPTY_STRING, EMPTY_STRING, 0),
        )

        return tabs
    }

    /**
     * Appends to tabIds and tabTitles in list order, so pager position n maps to tabIds[n] and
     * tabTitles[n]; neither list is cleared first.
     */
    private fun setupTabs(tabs: List<MainHomeTabEntity>) {
        val fragments = mutableListOf<Fragment>()

        tabs.forEachIndexed { index, entity ->
            // 处理拿到默认的 tab 数据进行跳转处理
            if (entity.isDefaultTab) {
                viewPager.restoreCurrentItem(index)
                // Set directly because the page-change listener is registered only further down,
                // so it does not see this initial selection.
                selectedTabId = entity.id.toString()
            }
            tabIds.add(entity.id.toString())
            tabTitles.add(entity.title.toString())
            fragments.add(entity.fragment)
        }

        val adapter = CommonPagerAdapter(childFragmentManager, fragments)

        // The click callback receives the pager position of the tapped title.
        MagicIndicatorHelper.setupAnimatedBadgeIndicator(
            getActivity2(),
            indicator,
            viewPager,
            tabTitles,
        ) { adapterPosition ->
            val tabId = tabIds[adapterPosition]
            // 重复点击当前tab时通知对应页面
            if (tabId == TAB_ID_1 && isHomeTab() || tabId == TAB_ID_2 && isInventoryTab()
                || tabId == TAB_ID_3 && isWallTab()
                || tabId == TAB_ID_5 && isVideoTab() || tabId == TAB_ID_4 && isNominationTab()
            ) {
                // For the five known ids, the condition amounts to the tapped id equalling
                // selectedTabId, so only a repeat tap on the shown tab posts; ids outside 1 to 5
                // never post.
                EventBusUtils.postEvent(Event(Event.CLICK_HOME_TAB, tabId))
            }
        }

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onTabSelected(position)
            }

        })
    }


    /**
     * Runs for every page change after setup. It maps the position back to an id, then updates the
     * right-bottom button, the top bar, MainActivity, tracking and video playback, in that order.
     * Example: position 2 of the default list gives id 3, so the button shows createInventoryIcon
     * and the top bar gets the opaque white drawable.
     */
    private fun onTabSelected(position: Int) {
        selectedTabId = tabIds[position]
        when (selectedTabId) {
            TAB_ID_1 -> {
                ivCreateInventory.setInvisible()
            }

            TAB_ID_2 -> {
                ivCreateInventory.setVisible()
                ivRightBottom.setImageDrawable(kefuIcon)
            }

            TAB_ID_3 -> {
                ivCreateInventory.setVisible()
                ivRightBottom.setImageDrawable(createInventoryIcon)
            }
            TAB_ID_5 -> {
                ivCreateInventory.setInvisible()
            }
            // 提名
            TAB_ID_4 -> {
                ivCreateInventory.setVisible()
                ivRightBottom.setImageDrawable(releaseCmtIcon)
            }
            else -> {
                ivCreateInventory.setInvisible()
            }
        }

        if (selectedTabId == TAB_ID_1) {
            // 首页根据滚动状态设置背景
            setTopBarBackground(if (isTopBarOpaque) transparentBackground else topBarBackground)
        } else {
            // 非首页
            setTopBarBackground(transparentBackground)
        }

        (getActivity2() as MainActivity).onHomeTabChanged()

        // Logs the title at the selected position.
        trackFragmentEventData(
            "Index_TopNavigation_Clicks",
            mapOf("topNavigation" to tabTitles[position])
        )

        // 切换tab的时候停止播放视频
        Jzvd.releaseAllVideos()
    }

    private fun setTopBarBackground(drawable: Drawable) {
        // The status bar strip and the app bar always share the same drawable instance.
        statusBarView.background = drawable
        appBarLayout.background = drawable
    }

    /**
     * Skipped when logged out, so the red point keeps its last state; failures are silent and also
     * leave it unchanged.
     */
    private fun getMsgRedPointVisible() {
        // 用户没有登录 不请求
        if (!isUserLogin()) {
            return
        }
        launch<MsgReadEntity> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess = {
                redPointMsg.setVisibleOrInvisible(it.showRedPoint)
            }
            request {
                RetrofitHelper.instance.apiService.getMsgReadStatus()
            }
        }
    }


    /**
     * Returns null only while no tabs are loaded; after that, an unknown id returns -1, as indexOf
     * does.
     */
    fun indexOfTab(tabId: String): Int? {
        if (tabIds.isEmpty()) {
            return null
        }
        return tabIds.indexOf(tabId)
    }

    /**
     * Always sends index 0 with the given flags.
     */
    private fun postClickMainTab(visible: Boolean, isHomeTab: Boolean) {
        (getActivity2() as MainActivity).onClickMainTabEvent(Event.ClickMainTabEvent(0, visible, isHomeTab))
    }

    fun isWallTab(): Boolean {
        return selectedTabId == TAB_ID_3
    }

    fun isNominationTab(): Boolean {
        return selectedTabId == TAB_ID_4
    }

    fun isInventoryTab(): Boolean {
        return selectedTabId == TAB_ID_2
    }

    fun isHomeTab(): Boolean {
        return selectedTabId == TAB_ID_1
    }

    fun isVideoTab(): Boolean {
        return selectedTabId == TAB_ID_5
    }

    /** Whether the tab now showing holds a BT game page (a tab of type BT). */
    fun isBtTabShowing(): Boolean {
        // The safe cast gives null before setupTabs sets the adapter, and the result is then
        // false.
        val page = (viewPager.adapter as? CommonPagerAdapter<*>)?.getItem(viewPager.currentItem)
        return page is MainHomeBTFragment || page is MainHomeBTListFragment
    }

    // 首页高度
    private val bannerHeight by lazy { resources.getDimension(R.dimen.dp_247) }

    /**
     * Measured once, on first access through scrollRange. View heights read before layout are 0,
     * and they would then stay 0 for this fragment instance.
     */
    private val headerHeight by lazy {
        statusBarView.height + ctlSearch.getHeight() + indicator.getHeight()
    }

    /**
     * Pixel distance over which tab 1's bar changes: the banner height minus the header stacked
     * above it.
     */
    private val scrollRange by lazy { bannerHeight - headerHeight }

    /**
     * 首页滚动
     */
    fun handleHomeTabScroll(verticalOffset: Int) {
        if (!isHomeTab()) {
            return
        }
        // Example with scrollRange 400: an offset of 0 gives alpha 0, 100 gives 1 − 0.75 = 0.25,
        // and 400 or more drives the ratio to 0 or below, which is clamped to 0, giving alpha 1.
        val alpha = 1 - ((scrollRange - verticalOffset) / scrollRange).coerceAtLeast(0f)
        // Only this boolean is kept; alpha itself is never applied to a drawable.
        isTopBarOpaque = alpha  >= 1
        setTopBarBackground(
            if (isTopBarOpaque) {
                transparentBackground
            }
            else {
                topBarBackground
            }
        )

        // Posts only on a change: false once the offset reaches the screen width, true once it
        // drops back below, with no repeats in between. Example: on a 1080 px screen, offsets
        // 1000, 1100 and 1200 post a single false, at 1100.
        if (verticalOffset >= getScreenWidth()) {
            if (isHomeTabVisible) {
                isHomeTabVisible = false
                postClickMainTab(false, true)
            }
        } else {
            if (!isHomeTabVisible) {
                isHomeTabVisible = true
                postClickMainTab(true, true)
            }
        }
    }

    /**
     * Same change-only pattern as tab 1, tracked by isVideoTabVisible.
     */
    private fun handleVideoTabScroll(verticalOffset: Int) {
        if (verticalOffset >= getScreenWidth()) {
            if (isVideoTabVisible) {
                isVideoTabVisible = false
                postClickMainTab(false, true)
            }
        } else {
            if (!isVideoTabVisible) {
                isVideoTabVisible = true
                postClickMainTab(true, true)
            }
        }
    }

    private fun handleInventoryTabScroll(verticalOffset: Int) {
        // The threshold is 200 px in any non-release build type and the screen width in release; a
        // warning with an empty message is logged on each change.
        if (verticalOffset >= if (BuildConfig.BUILD_TYPE != "release") 200 else getScreenWidth()) {
            if (isMainTabVisible) {
                LogUtils.warning("mainHomeFragment", EMPTY_STRING)
                isMainTabVisible = false
                postClickMainTab(false, true)
            }
        } else {
            if (!isMainTabVisible) {
                LogUtils.warning("mainHomeFragment", EMPTY_STRING)
                isMainTabVisible = true
                postClickMainTab(true, true)
            }
        }
    }


    /**
     * Public, but returns early unless tab 3 is selected, the same as handleHomeTabScroll.
     */
    fun handleWallTabScroll(verticalOffset: Int) {
        if (!isWallTab()) {
            return
        }

        if (verticalOffset >= getScreenWidth()) {
            if (isWallTabVisible) {
                isWallTabVisible = false
                postClickMainTab(false, true)
            }
        } else {
            if (!isWallTabVisible) {
                isWallTabVisible = true
                postClickMainTab(true, true)
            }
        }
    }

    /**
     * Same change-only pattern, tracked by isNominationTabVisible.
     */
    private fun handleNominationTabScroll(verticalOffset: Int) {
        if (verticalOffset >= getScreenWidth()) {
            if (isNominationTabVisible) {
                isNominationTabVisible = false
                postClickMainTab(false, true)
            }
        } else {
            if (!isNominationTabVisible) {
                isNominationTabVisible = true
                postClickMainTab(true, true)
            }
        }
    }

    /**
     * 按当前选中的tab分发滚动偏移
     */
    fun dispatchTabScroll(tabId: String, verticalOffset: Int) {

        // Drops offsets reported by any page that is not the selected one, so a page scrolling in
        // the background cannot flip the flags.
        if (selectedTabId != tabId) {
            return
        }

        // Ids outside 1 to 5 match no branch and are ignored.
        when (tabId) {
            TAB_ID_1 -> {
                handleHomeTabScroll(verticalOffset)
            }
            TAB_ID_2 -> {
                handleInventoryTabScroll(verticalOffset)
            }
            TAB_ID_3 -> {
                handleWallTabScroll(verticalOffset)
            }
            TAB_ID_4 -> {
                handleNominationTabScroll(verticalOffset)
            }
            TAB_ID_5 -> {
                handleVideoTabScroll(verticalOffset)
            }
        }
    }

    /**
     * Tab ids are compared as strings with entity.id.toString(), so only these exact spellings get
     * the button, scroll and repeat-tap handling.
     */
    companion object {

        /**
         * Alpha on the 0–255 scale, applied by setTopBarColor.
         */
        const val DEFAULT_ALPHA = 50

        // tabId
        const val TAB_ID_1 = "1"

        const val TAB_ID_2 = "2"

        const val TAB_ID_3 = "3"

        const val TAB_ID_4 = "4"

        const val TAB_ID_5 = "5"

        const val EMPTY_STRING = ""

    }

}
