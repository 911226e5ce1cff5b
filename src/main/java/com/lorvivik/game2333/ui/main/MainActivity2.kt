/*
 * Hosts the app's five main screens as fragments in one frame container and switches between them
 * from a bottom navigation bar. The index of the visible screen lives in currentPosition:
 * selectTab updates it, onSaveInstanceState stores it, and onCreate restores it or overrides it
 * when the activity is opened for a rank type. On startup the cached config flag decides whether
 * the game-center tab is removed; if nothing is cached yet, the config is fetched first and then
 * cached. Event-bus messages can switch tabs or toggle the red dot, and the back key exits only
 * when pressed twice within two seconds.
 */
package com.lorvivik.game2333.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.ledong.lib.minigame.GameCenterHomeFragment
import com.lorvivik.game2333.ui.game.library.MainGameLibFragment2
import com.lorvivik.game2333.ui.home.MainHomeFragment2
import com.lorvivik.mwzs.ui.main.MainContract.Presenter as MainPresenter
import com.lorvivik.mwzs.ui.main.MainContract.View as MainView
import com.lorvivik.game2333.ui.mine.MainMineFragment2
import com.lorvivik.game2333.ui.rank.MainRankFragment2
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.constant.AppConstants
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisibleOrGone as setVisibleIf
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.main.MainActivityBinder
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity
import com.lorvivik.mwzs.ui.witget.fragment_layout.FrameAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.BottomBarHelper
import kotlinx.android.synthetic.main.activity_main2.*

/**
 * 主页
 *
 */
class MainActivity2 : BaseMVPActivity< MainPresenter>(), MainView {
    companion object Navigator{
        private const val CURRENT_POSITION_KEY = "key_current_position"
        private const val RANK_TYPE_ID_KEY = "key_push_rank_type_id"
        const val MAIN_TAB_INDEX = 2

        @JvmStatic
        fun startWithTransition(activity: Activity,needAnim:Boolean=true) {
            val intent = Intent(activity, MainActivity2::class.java)
            activity.startActivity(intent)
            if (needAnim) {
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.activity_main_scale_out)
            } else {
                activity.overridePendingTransition(R.anim.activity_main_in, android.R.anim.fade_out)
            }

        }

        /** 启动主页并传入排行类型id */
        fun startWithRankType(context: Context, rankTypeId: String) {
            val intent = Intent(context, MainActivity2::class.java).apply {
                putExtra(RANK_TYPE_ID_KEY, rankTypeId)
                // NEW_TASK lets a non-activity context, such as an application context, start this
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override val navigationEnabled = true

    /**
     * Fragment List
     */
    private val fragments:List<Fragment> = listOf(
        MainHomeFragment2(),
        MainGameLibFragment2(),
        GameCenterHomeFragment(),
        MainRankFragment2(),
        MainMineFragment2()
    )

    /**
     * Adapter
     */
    private val frameAdapter by lazy {
        // getItem returns the instances held in fragments, so each tab keeps one fragment object
        // for the life of this activity.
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
     * 是否启用返回操作
     */
    private var backEnabled = false



    // Starts at 0, so the first back press is always far more than 2000 ms later and only shows
    // the prompt.
    private var lastBackPressTime = 0L

    /**
     *  获取Presenter
     */
    override fun createPresenter():  MainPresenterImpl {
        return MainPresenterImpl()
    }

    /**
     * LayoutId
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main2
    }

    /**
     * 获取StateView
     */
    override val stateView: SimpleMultiStateView?
        get() = findViewById(R.id.stateView)

    /**
     * 当前选择条目
     */
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the saved index is used and the rank-type extra below is ignored, because
        // that block runs only when savedInstanceState is null.
        currentPosition = savedInstanceState?.getInt(CURRENT_POSITION_KEY, 0) ?: 0
        // Opened by startWithRankType: the rank tab, on the page that holds that rank type.
        if (savedInstanceState == null) intent.getStringExtra(RANK_TYPE_ID_KEY)?.let {
            // An id of "7", "8" or "9", or exactly "1", selects rank page 1; anything else gives
            // 0. For example "8" gives 1, "3" gives 0, "01" gives 0 because it parses to 1 and is
            // not the string "1", and "abc" gives 0 because toIntOrNull returns null.
            MainRankFragment2.savedTab = if (it.toIntOrNull() in 7..9 || it == "1") 1 else 0
            // Index 3 in fragments is MainRankFragment2.
            currentPosition = 3
        }
        super.onCreate(savedInstanceState)

    }
    override fun onDestroy() {
        super.onDestroy()
        UmengStats.release(this)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_POSITION_KEY, currentPosition)
    }

    fun selectTab(index: Int, silent: Boolean = false) {
        currentPosition = index
        frm.setCurrentItem(index)
        // The event name is 1-based, so index 0 is logged as "casual_tab1".
        if (!silent) UmengStats.onEvent(this, "casual_tab" + (index + 1))
    }

    override fun onEventBus(event: Event<Any?>) {
        if (event.isSetMainCurrentItemEvent){
            // The event payload must be an Int tab index.
            selectTab(event.eventData as Int)
        }else if (event.isRedPointEvent){
            // INVISIBLE hides the dot but keeps its layout space, unlike GONE.
            red_point.visibility=if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 显示更新提示
     */
    override fun showAppLatestInfo(appLatestInfo: AppLatestInfo) {
        MainActivityBinder.create(activity)
            .setAppLatestInfo(appLatestInfo)
            .show()
    }
    /**
     * 初始化View
     */
    override fun initView() {

        //设置适配器
        frm.setFrameAdapter(frameAdapter)
        // Silent so that restoring the tab at startup is not logged as a user tab choice.
        selectTab(currentPosition, silent = true)

        AssistFragment.starter.attach(this)
        //设置底部颜色
        nav_bottom.run {
            // A null tint list lets the menu icons show their own colours instead of one tint.
            itemIconTintList = null
            setOnNavigationItemSelectedListener { item ->
                BottomBarHelper.setDarkMode(this@MainActivity2, item.itemId != R.id.item_tab0)
                fl_search.setVisibleIf(item.itemId == R.id.item_tab2)
                // The item ids map to fixed fragment indices, so removing the tab-2 item leaves
                // tabs 3 and 4 still pointing at the rank and mine fragments.
                when (item.itemId) {
                    R.id.item_tab0 -> selectTab(0, false)
                    R.id.item_tab1 -> selectTab(1, false)
                    R.id.item_tab2 -> selectTab(2, false)
                    R.id.item_tab3 -> selectTab(3, false)
                    R.id.item_tab4 -> selectTab(4, false)
                }
                // Returning true marks the tapped item as selected in the bar.
                return@setOnNavigationItemSelectedListener true
            }
        }
        //根据缓存信息判断是否显示游戏中心tab
        val cmGameVisible = AppConstants.getCmGameVisible()
        // Three states: null means no config has been cached yet, so it is fetched; false removes
        // the game-center tab and its search bar; true keeps every tab.
        if (cmGameVisible != null) {
            if (!cmGameVisible) {
                nav_bottom.menu.removeItem(R.id.item_tab2)
                fl_search.gone()
            }
            showContent()
        } else {
            loadInitConfig()
        }
        setupLongClickGuards()
        red_point.visibility= if (SLApp.getInstance().hasRedPoint()) View.VISIBLE else View.INVISIBLE
        iv_download.setOnClickListener { DownloadManagerActivity.start(activity) }
        tv_search.setOnClickListener { SearchActivity2.launcher.start(activity) }
        iv_setting.setOnClickListener { SettingActivity.start(activity) }
    }

    /**
     * 屏蔽底部tab长按
     */
    private fun setupLongClickGuards() {
        // getChildAt(0) is the menu view inside the bar; each item view's long-click listener
        // returns true, consuming the long press. The safe calls skip a tab whose item was
        // removed.
        listOf(
            R.id.item_tab0, R.id.item_tab1,
            R.id.item_tab2, R.id.item_tab3,
            R.id.item_tab4
        ).forEach { id ->
            nav_bottom.getChildAt(0)?.findViewById<View>(id)?.setOnLongClickListener { true }
        }
    }

    /**
     * 加载初始化参数
     */
    private fun loadInitConfig() {
        // Whether the request succeeds or fails, the content is shown. Only success caches the
        // flag, so after a failure the next launch fetches the config again.
        launchRequest {
            showLoading(false)
            onSuccess { configEntity ->
                showContent()
                // Caching the flag lets the next start take the cached branch in initView and skip
                // this request.
                AppConstants.setCmGameVisible(configEntity.cmGameVisible)
                if (!configEntity.cmGameVisible) {
                    nav_bottom.menu.removeItem(R.id.item_tab2)
                }
                AppConstants.setOfficialQqGroup(configEntity.official_qq_group)
                AppConstants.setOfficialQqGroupKey(configEntity.official_qq_group_key)
                AppConstants.setOfficialQq(configEntity.official_qq)
            }
            onFailed {
                showContent()
            }
            onRequest {
                ApiClient.getInstance().commonApi().initConfig()
            }
        }
    }

    // backEnabled is private and never reassigned in this class, so this returns false.
    override fun isBackEnabled(): Boolean {
        return backEnabled
    }

    /**
     * 数据加载
     */
    override fun loadData() {
        presenter.start()
    }

    /**
     * 重新加载
     */
    override fun retryLoad() {
        // Retrying fetches the config again rather than calling presenter.start.
        loadInitConfig()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t = 10,000 ms shows the toast and records the time; a second
            // press at 11,500 ms is 1,500 ms later, not over 2,000, so the app exits; a press at
            // 13,000 ms instead would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出应用")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.getInstance()
                    .exitApp()
            }
            // Returning true consumes the back key, so the default back handling never finishes
            // this activity.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
