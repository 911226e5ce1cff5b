package com.lorvivik.mwzs.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.databinding.ActivityMainBinding
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment
import com.lorvivik.mwzs.ui.home.good.MainFindFragment
import com.lorvivik.mwzs.ui.mine.MainMineFragment
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.ui.witget.fragment_layout.FrameAdapter
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 主页
 *
 * Bottom tabs, by index: 0 home, 1 find (wind vane), 2 community, 3 rank, 4 mine. Other screens
 * switch them with SET_MAIN_CURRENT_ITEM_EVENT or MAIN_TAB_CLICK_EVENT (data: the index), or
 * through selectTab and its aliases.
 */
class MainActivity : BaseMVPActivity<UpdateContract.UpdatePresenter>(), UpdateContract.UpdateView {

    companion object LAUNCHER {
        private const val KEY_CURRENT_POSITION = "key_current_position"
        private const val KEY_TO_HOME = "key_to_home"
        private const val KEY_HOME_TAB_ID = "key_home_tab_id"

        private const val TAB_HOME = 0
        private const val TAB_FIND = 1
        private const val TAB_COMMUNITY = 2

        /**
         * The same launcher, for callers that reach it as MainActivity.launcher.
         */
        val launcher: LAUNCHER get() = this

        /**
         * Brings the main screen to the front; an instance already in the stack is reused, so
         * events posted right after this call reach it.
         *
         * @param needAnim false uses the plain entrance instead of the slide from the bottom
         * @param toHome opens the home tab
         * @param type id of the home page's top tab to show (a push's "type"); opens the home tab too
         */
        fun start(context: Context, needAnim: Boolean = true, toHome: Boolean = false, type: String? = null) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (toHome || type != null) {
                intent.putExtra(KEY_TO_HOME, true)
            }
            type?.let { intent.putExtra(KEY_HOME_TAB_ID, it) }
            if (context !is Activity) {
                // A push handler may pass a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            if (context is Activity) {
                // Called after startActivity so the animation applies to this transition.
                if (needAnim) {
                    context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.activity_main_scale_out)
                } else {
                    context.overridePendingTransition(R.anim.activity_main_in, android.R.anim.fade_out)
                }
            }
        }

        fun launch(context: Context) = start(context)

        fun launchHome(context: Context, needAnim: Boolean = true) = start(context, needAnim)
    }

    override val eventBusEnabled = true

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * One page per bottom tab, in tab order.
     */
    private val fragments: List<Fragment> = listOf(
        MainHomeFragment(),
        MainFindFragment(),
        MainCommunityFragment(),
        MainRankFragment(),
        MainMineFragment.newInstance()
    )

    /**
     * Bottom tab views, in the same order as fragments.
     */
    private val tabViews by lazy {
        listOf(binding.tvHome, binding.tvWindVane, binding.tvMsg, binding.tvMainRank, binding.tvMine)
    }

    private val frameAdapter by lazy {
        object : FrameAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
    }

    /**
     * 当前选择条目
     */
    private var currentPosition = TAB_HOME

    /**
     * Whether the last bottom-tab tap was on the tab already shown.
     */
    private var tabReselected = false

    /**
     * True while this activity posts its own tab-click event, so onEventBus does not switch early.
     */
    private var dispatchingTabClick = false

    /**
     * Set when the update dialog opens; cleared by EVENT_CHECK_UPDATED, which its "later" button
     * posts.
     */
    private var updateDialogShowing = false

    override fun createPresenter(): UpdateContract.UpdatePresenter {
        return MainPresenter()
    }

    /**
     * The layout comes from ActivityMainBinding, set in initView.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so that initView selects the saved tab.
        currentPosition = savedInstanceState?.getInt(KEY_CURRENT_POSITION, TAB_HOME) ?: TAB_HOME
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            routeIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        routeIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.frameLayout.setFrameAdapter(frameAdapter)
        tabViews.forEachIndexed { index, tab ->
            tab.setOnClickListener { onTabClick(index) }
        }
        selectTab(currentPosition)
        // Headless fragment that sends the install, download and channel statistics.
        StatisticFragment.attachTo(this)
        // Headless fragment that loads the tab pages' search-box texts.
        AssistFragment.attachTo(this)
    }

    /**
     * Update check, message red point and init config (MainPresenter.start), and the check of
     * installed games for updates.
     */
    override fun initData() {
        presenter.start()
        GameUpdateChecker.loadInstalledVersionInfo(this) { addDisposable(it) }
    }

    /**
     * Opens the home tab, and the home page's top tab, that start() put in the intent.
     */
    private fun routeIntent(intent: Intent) {
        if (intent.getBooleanExtra(KEY_TO_HOME, false)) {
            selectTab(TAB_HOME)
        }
        intent.getStringExtra(KEY_HOME_TAB_ID)?.let {
            EventBusUtils.postEvent(Event(Event.EVENT_SELECT_HOME_TAB_POTION, it))
        }
    }

    private fun onTabClick(index: Int) {
        tabReselected = index == currentPosition
        // Posted before the switch, so a page handling it still sees the tab that was shown
        // (isHomeTab, isFindTabSelected) and can tell a second tap from a switch to it.
        dispatchingTabClick = true
        EventBusUtils.postEvent(Event(Event.MAIN_TAB_CLICK_EVENT, index))
        dispatchingTabClick = false
        selectTab(index)
    }

    fun selectTab(index: Int) {
        if (index !in fragments.indices) return
        currentPosition = index
        binding.frameLayout.setCurrentItem(index)
        tabViews.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    fun showTab(index: Int) = selectTab(index)

    fun switchTab(index: Int) = selectTab(index)

    fun isHomeTab(): Boolean = currentPosition == TAB_HOME

    fun isHomeTabSelected(): Boolean = isHomeTab()

    fun isHomeTabShowing(): Boolean = isHomeTab()

    fun isCurrentTabHome(): Boolean = isHomeTab()

    fun isFindTabSelected(): Boolean = currentPosition == TAB_FIND

    fun isTabReselected(): Boolean = tabReselected

    fun isDialogShowing(): Boolean = updateDialogShowing

    /**
     * Changes how a bottom tab looks. showHeader is false once the tab's page has scrolled past
     * its header: the tab is then marked activated (a back-to-top button) until the page is back
     * at the top.
     */
    fun updateMainTab(event: Event.ClickMainTabEvent) {
        val tab = tabViews.getOrNull(event.position) ?: return
        tab.isActivated = !event.showHeader
        if (event.animate) {
            tab.scaleX = 0.8f
            tab.scaleY = 0.8f
            tab.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }
    }

    fun onClickMainTabEvent(event: Event.ClickMainTabEvent) = updateMainTab(event)

    /**
     * The home page switched its top tab; the new page starts at its top, so the home tab shows
     * as a plain tab again.
     */
    fun onHomeTabChanged() {
        updateMainTab(Event.ClickMainTabEvent(TAB_HOME, true, false))
    }

    /**
     * The community page switched its page; the community tab shows as a plain tab again.
     */
    fun onCommunityPageSelected() {
        updateMainTab(Event.ClickMainTabEvent(TAB_COMMUNITY, true, false))
    }

    /**
     * 个人中心: the avatar on the mine tab opens the personal centre (MainDrawerFragment), which
     * shows a signed-out user the way to log in and asks for login on the entries that need it.
     */
    fun onNavigatePrivacyCenter() {
        FrgContainerActivity.start(this, MainDrawerFragment::class.java.name)
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isSetMainCurrentItemEvent -> (event.eventData as? Int)?.let { selectTab(it) }
            // From another screen, e.g. a banner that opens the rank tab before starting this one.
            event.isClickMainTabEvent && !dispatchingTabClick -> (event.eventData as? Int)?.let { selectTab(it) }
            event.isCheckUpdateEvent -> updateDialogShowing = false
        }
    }

    /**
     * 显示更新提示
     */
    override fun showAppInfo(info: AppLatestInfo) {
        updateDialogShowing = true
        UpdateProgressDialog.create(this).withAppLatestInfo(info).show()
    }

    /**
     * Called with the unread-message flag: shows or hides the red point on the bottom bar.
     */
    override fun setDownloadEnabled(enable: Boolean) {
        // INVISIBLE keeps the dot's layout space when it is hidden.
        binding.ivMsgRedPoint.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    // UpdateView extends CountDownView, but MainPresenter starts no countdown: the main screen
    // has nothing to show for these three.
    override fun showCountDown(second: String) = Unit

    override fun onCountDownStart() = Unit

    override fun onCountDownComplete() = Unit
}
