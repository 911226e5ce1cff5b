/*
 * Shows the user's games in a pager of list fragments whose tab titles are count badges: installed
 * and updatable always, plus reserved and played when logged in. All badges live in tabTitles,
 * indexed 0 to 3 to match the page order. They start from counts cached in AppSettings. They are
 * then replaced in place by ModifyMineTabData events, login and logout events, and two remote
 * requests that read list totals. Each edit is followed by a refresh of the indicator's navigator.
 * The remote totals only land once initView has added the reserved and played slots, because their
 * callbacks skip any list of two or fewer titles.
 */
package com.lorvivik.mwzs.ui.mine

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.mine.installed.InstalledGameFragment
import com.lorvivik.mwzs.ui.mine.played.PlayedGameListFragment
import com.lorvivik.mwzs.ui.mine.update.GameUpdateFragment
import com.lorvivik.mwzs.ui.user.yy.MyYYGameListFragment
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_game_manager.*

/**
 * 游戏管理 Activity
 *
 * 用于显示用户的游戏列表
 *
 * 包含 Tab 页：
 *
 * 1. 已安装
 * 2. 可更新
 * 3. 预约
 * 4. 已玩
 */
class GameManagerActivity : BaseActivity() {

    companion object LAUNCHER {
        /**
         * Key for the starting tab index read by initialPosition; values 0 to 3 follow the page
         * order built in initView.
         */
        const val EXTRA_POSITION = "position"

        /**
         * Callers also reach start() as GameManagerActivity.launcher / GameManagerActivity.LAUNCHER.
         */
        val launcher: LAUNCHER get() = this

        const val EXTRA_GAME_UPDATE_IDS = "key_game_update_ids" // 更新游戏Ids

        /**
         * Equals the index of GameUpdateFragment in both page lists, and matches data.position for
         * update-count events in onEventBus.
         */
        const val UPDATE_TAB_POSITION = 1

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, well within Int range; compared against elapsed
         * time in clearExpiredAppCache.
         */
        private const val ONE_DAY_MS = 24 * 60 * 60 * 1000            // 24 小时

        /**
         * 启动方法
         *
         * @param context Context
         * @param position Int 指定打开时展示的 Tab 位置（0 起始，默认为 0）
         * @param gameUpdateIds String? 需要更新的游戏 ID
         */
        fun start(context: Context, position: Int = 0, gameUpdateIds: String? = null) {
            // A null gameUpdateIds is still put as an extra; initData then reads null and leaves
            // AppSettings.notifyUpdateIds unchanged.
            context.startActivity(Intent(context, GameManagerActivity::class.java).apply {
                putExtra(EXTRA_POSITION, position)
                putExtra(EXTRA_GAME_UPDATE_IDS, gameUpdateIds)
            })
        }
    }

    override val eventBusEnabled = true

    override val contentLayoutEnabled = true

    // Built at construction from cached sizes, so it starts with exactly two entries for indices 0
    // and 1; initView appends indices 2 and 3 when logged in.
    private val tabTitles: MutableList<CharSequence> = mutableListOf(buildInstalledTitle(), buildUpdateTitle())

    override fun getLayoutId() = R.layout.fragment_game_manager

    /** 外部传入的 Tab 位置索引，未传则默认第一个 Tab (index=0) */
    private val initialPosition by lazy { intent?.getIntExtra(EXTRA_POSITION, 0) ?: 0 }

    // An empty title hides the badge when the cached count is 0; otherwise the count alone is the
    // title at proportion 0.8, e.g. 5 becomes a smaller "5".
    private fun buildInstalledTitle(): CharSequence {
        val size = AppSettings.lastGameInstalledSize
        return if (size == 0) "" else SpanUtils.getBuilder("").append(size.toString()).setProportion(0.8f).create()
    }

    // Same rule as buildInstalledTitle, using the cached updatable count.
    private fun buildUpdateTitle(): CharSequence {
        val size = AppSettings.lastGameUpdateSize
        return if (size == 0) "" else SpanUtils.getBuilder("").append(size.toString()).setProportion(0.8f).create()
    }

    override fun initView() {

        // The right-hand toolbar icon is reused as a shortcut to the download manager.
        iv_right.setVisible()

        iv_right.setImageResource(R.drawable.ic_download_black_64)

        iv_right.setOnClickListener {
            DownloadManagerActivity.start(this@GameManagerActivity)
        }

        setTitle("")

        clearExpiredAppCache()

        // A limit of 4 is at least the largest page count here, so no page is dropped while
        // switching tabs.
        view_pager.offscreenPageLimit = 4

        // Page order fixes the tab indices used everywhere else: 0 installed, 1 updatable, 2
        // reserved, 3 played; logged-out users get only the first two.
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager, if (isLoggedIn()) {
                listOf(
                    InstalledGameFragment.newInstance(),
                    GameUpdateFragment.newInstance(),
                    MyYYGameListFragment.newInstance(),
                    PlayedGameListFragment.newInstance()
                )
            } else {
                listOf(
                    InstalledGameFragment.newInstance(),
                    GameUpdateFragment.newInstance()
                )
            }
        )
        // 登录则将预约和已玩置空 Tab
        if (UserManager.getInstance().isLogin) {
            tabTitles.add("")
            tabTitles.add("")
        }

        // The same mutable list is passed that onEventBus and loadRemoteGames later edit in place
        // before calling notifyDataSetChanged on the indicator's navigator.
        TabLayoutUtils.setupCharSeqWithOffset(
            mActivity,
            indicator,
            view_pager,
            tabTitles,
            14f
        )

        // ViewPager clamps an index past the last page, so position 3 while logged out opens the
        // updatable tab.
        view_pager.setCurrentItem(initialPosition)
    }

    override fun initData() {

        // Fetched totals replace the blank titles at indices 2 and 3.
        loadRemoteGames()

        // Only a non-null extra overwrites the stored IDs.
        getIntent().getStringExtra(EXTRA_GAME_UPDATE_IDS)?.let {
            AppSettings.notifyUpdateIds = it
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isGameManagerTabEvent -> {

                // Each branch swaps one title by removing and re-inserting at the same index,
                // keeping the list length; a size of 0 blanks the badge, while size 3 shows "3".
                if (event.eventData is ModifyMineTabData) {

                    val data = event.eventData as ModifyMineTabData

                    val size = data.size

                    when (data.position) {
                        0 -> {

                            tabTitles.removeAt(0)
                            tabTitles.add(0, if (size == 0) "" else SpanUtils.getBuilder("").append("$size").setProportion(0.8f).create())
                        }
                        // "可更新" Tab 位置：更新徽标数量
                        UPDATE_TAB_POSITION -> {

                            tabTitles.removeAt(1)
                            tabTitles.add(1, if (size == 0) "" else SpanUtils.getBuilder("").append("$size").setProportion(0.8f).create())
                        }
                        // "预约" Tab 位置：更新徽标数量
                        MyYYGameListFragment.YY_TYPE -> {

                            tabTitles.removeAt(2)

                            tabTitles.add(2, if (size == 0) "" else SpanUtils.getBuilder("").append("$size").setProportion(0.8f).create())
                        }
                        // "已玩" Tab 位置：更新徽标数量
                        PlayedGameListFragment.PLAYED_TAB -> {

                            tabTitles.removeAt(3)

                            tabTitles.add(3, if (size == 0) "" else SpanUtils.getBuilder("").append("$size").setProportion(0.8f).create())
                        }
                    }
                    // This pair follows every title edit in this class: state 0 is the idle scroll
                    // state, then the navigator's data is refreshed.
                    indicator.navigator.onPageScrollStateChanged(0)
                    indicator.navigator.notifyDataSetChanged()
                }
            }
            // 登录成功：请求预约、已玩游戏列表同步徽标
            event.isLoginSuccess -> {
                // If the activity was built while logged out, tabTitles holds only two entries, so
                // the size checks in loadRemoteGames discard these results.
                loadRemoteGames()
            }
            // 登出：重置预约和已玩 Tab 徽标为空
            event.isLogout -> {

                // Applies only when the reserved and played slots exist; their pages stay in the
                // adapter and only the badges are cleared.
                if (tabTitles.size > 2) {
                    tabTitles.removeAt(2)
                    tabTitles.add(2, "")

                    tabTitles.removeAt(3)
                    tabTitles.add(3, "")

                    indicator.navigator.onPageScrollStateChanged(0)
                    indicator.navigator.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 请求预约和已玩游戏的总数，更新对应 Tab 的标题
     *
     * - 仅在用户已登录且初始页面不是该 Tab 时请求
     */
    private fun loadRemoteGames() {

        // When opened on index 2, no request is made, and that badge keeps its initView value
        // until an event changes it.
        if (initialPosition != 2 && isLoggedIn()) {

            launch<PageEntity<YYGameEntity>> {

                // Loading and error display are turned off for this count-only request.
                setShowLoading(false)
                setShowError(false)

                onSuccess {
                    if (tabTitles.size > 2) {

                        val total = it.total

                        tabTitles.removeAt(2)

                        // A total of 0 or below blanks the badge; e.g. a total of 7 shows "7".
                        tabTitles.add(2, if (total <= 0) "" else SpanUtils.getBuilder("").append("$total").setProportion(0.8f).create())

                        indicator.navigator.onPageScrollStateChanged(0)
                        indicator.navigator.notifyDataSetChanged()
                    }
                }

                // Only the page's total is read from the response.
                request { ApiManager.instance.gameApi.getYyGameList() }
            }
        }

        // Same pattern for the played list at index 3, skipped when the activity was opened on
        // index 3.
        if (initialPosition != 3 && isLoggedIn()) {

            launch<PageEntity<GameItemEntity>> {

                setShowLoading(false)
                setShowError(false)

                onSuccess {
                    if (tabTitles.size > 2) {

                        val total = it.total

                        tabTitles.removeAt(3)
                        tabTitles.add(3, if (total <= 0) "" else SpanUtils.getBuilder("").append("$total").setProportion(0.8f).create())

                        indicator.navigator.onPageScrollStateChanged(0)
                        indicator.navigator.notifyDataSetChanged()
                    }
                }

                // Page 1 is enough because only total is used.
                request { ApiManager.instance.gameApi.getPlayedGameList(page = 1) }
            }
        }
    }

    /**
     * 清除本地应用缓存
     *
     * 规则：超过1天清除一次
     */
    private fun clearExpiredAppCache() {
        // Example: last clear at T and now T + 25 h gives 90,000,000 ms elapsed, above 86,400,000,
        // so the local app records are deleted.
        if (System.currentTimeMillis() - AppSettings.localAppTimestamp > ONE_DAY_MS) {

            AppDatabase.dataBase.localAppDao().deleteAllAppInfo().subscribeSafely()

            // Reset straight after the delete is started, so the next clear needs another full day
            // from now.
            AppSettings.localAppTimestamp = System.currentTimeMillis()
        }
    }
}
