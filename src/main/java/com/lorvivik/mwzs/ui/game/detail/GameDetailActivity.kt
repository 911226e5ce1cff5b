/*
 * Shows one game's detail page. Callers open it through the Launcher companion, whose start and
 * start2 fold several alternative parameter names into a few intent extras. The page then asks the
 * presenter for the game, and showGameInfo stores the GameInfo, fills the header, builds one pager
 * page per tab and labels the bottom button. Later requests for share data, coupons, the activity
 * list, feedback status and collect status go through createRequest and hand this activity to
 * handler objects. Collect and reservation state are held in isCollected and isYyGame, which are
 * set from loaded data and presenter callbacks rather than on tap, and several actions return
 * early until mGameInfo is set.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ActivityGameDetailBinding
import com.lorvivik.mwzs.databinding.ItemGameDetailInstallHelpBinding
import com.lorvivik.mwzs.databinding.LayoutGameDetailH5GameHasTradeBinding
import com.lorvivik.mwzs.databinding.VsGameDetailBtScrollviewBinding
import com.lorvivik.mwzs.databinding.VsGameDetailVideoBinding
import com.lorvivik.mwzs.entity.ActivityDataEntity
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.CurTimeEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ShareEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.CollectGameData
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.GameCmtListFragment
import com.lorvivik.mwzs.ui.game.detail.cmt.release.GameCmtReleaseActivity
import com.lorvivik.mwzs.ui.game.detail.gift.GameGiftListFragment
import com.lorvivik.mwzs.ui.game.detail.info.GameInfoCouponDialog
import com.lorvivik.mwzs.ui.game.detail.info.GameInfoFragment
import com.lorvivik.mwzs.ui.game.maker.MakerDetailActivity
import com.lorvivik.mwzs.ui.game.detail.kaifu.GameKaifuListFragment
import com.lorvivik.mwzs.ui.game.detail.qu.GameDetailQuListFragment
import com.lorvivik.mwzs.ui.game.detail.tool.GameToolListFragment
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.Md5Util
import cn.jzvd.Jzvd
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 游戏详情页.
 *
 * The header shows the game, the pager holds one page per tab the server lists in
 * [GameInfo.tab_list] (1 详情, 2 礼包, 3 开服, 4 评论, 5 攻略, 6 工具, 7 社区); the 攻略 and 社区 tabs open
 * the game's topic page instead of a page of their own. The bottom bar downloads, opens or
 * reserves the game.
 */
class GameDetailActivity : BaseMVPActivity<GameDetailContract.Presenter>(), GameDetailContract.View2,
    GameInfoFragment.GameInfoListener {

    /**
     * These keys name the intent extras written by start and start2 and read back lazily by the
     * fields below. KEY_TAB_TYPE is written only by start2, while KEY_TAB_INDEX and KEY_IS_PUSH
     * are written only by start.
     */
    companion object Launcher {
        private const val KEY_GAME_ID = "key_game_id"
        private const val KEY_UM_EVENT_ID = "key_um_event_id"
        private const val KEY_TAB_TYPE = "key_tab_type"
        private const val KEY_TAB_INDEX = "key_tab_index"
        private const val KEY_SHOW_COUPON_LIST = "key_show_coupon_list"
        private const val KEY_IS_PUSH = "key_is_push"

        /**
         * Callers that reach the page as GameDetailActivity.launcher pass the statistics key third.
         */
        val launcher: EventLauncher get() = EventLauncher

        /**
         * @param catid the game's category; not passed on, the detail request returns it
         * @param umEventId statistics key of the list the game was opened from; downloads started
         * here report it
         * @param tabIndex pager position to open at
         * @param showCouponList opens the coupon list once the coupons are loaded
         * @param isPush opened from a push: the page starts a task of its own and leads back to
         * the main screen
         *
         * Callers name some of these differently: from, statsKey and pageId mean umEventId,
         * fromType means tabIndex, useCoupon and fromCoupon mean showCouponList.
         */
        fun start(
            context: Context,
            id: String,
            catid: String = "",
            umEventId: String = "",
            tabIndex: Int = 0,
            showCouponList: Boolean = false,
            isPush: Boolean = false,
            from: String = "",
            statsKey: String = "",
            pageId: String = "",
            fromType: Int = 0,
            useCoupon: Boolean = false,
            fromCoupon: Boolean = false
        ) {
            // The first non-empty of the four alias values wins, in this order. For example,
            // umEventId "" with statsKey "home" and pageId "list" gives "home". If all four are
            // empty, the extra is the empty string.
            val eventId = listOf(umEventId, from, statsKey, pageId).firstOrNull { it.isNotEmpty() }.orEmpty()
            val intent = Intent(context, GameDetailActivity::class.java)
                .putExtra(KEY_GAME_ID, id)
                .putExtra(KEY_UM_EVENT_ID, eventId)
                .putExtra(KEY_TAB_INDEX, if (tabIndex != 0) tabIndex else fromType)
                .putExtra(KEY_SHOW_COUPON_LIST, showCouponList || useCoupon || fromCoupon)
                .putExtra(KEY_IS_PUSH, isPush)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context. A push launch also gets its own task, which finish() relies on
            // when it decides whether to open the main screen.
            if (isPush || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the page at the tab of the given type (a [GameInfo.GameDetailTab.type], e.g. "2"
         * for gifts, "4" for comments). gid means id; coupon, fromCoupon and couponList mean
         * showCouponList.
         */
        fun start2(
            context: Context,
            id: String = "",
            tabType: String = "",
            showCouponList: Boolean = false,
            gid: String = "",
            coupon: Boolean = false,
            fromCoupon: Boolean = false,
            couponList: Boolean = false
        ) {
            // The id falls back to gid only when id is empty. The tab is chosen by type instead of
            // pager position, and four coupon flags are ORed into one extra.
            val intent = Intent(context, GameDetailActivity::class.java)
                .putExtra(KEY_GAME_ID, id.ifEmpty { gid })
                .putExtra(KEY_TAB_TYPE, tabType)
                .putExtra(KEY_SHOW_COUPON_LIST, showCouponList || coupon || fromCoupon || couponList)
            // Same rule as in start: a context that is not an Activity needs the new-task flag.
            // start2 has no push mode.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * launch, launchMain and actionStart forward to start and leave every other option at its
         * default, so the page opens at tab 0 without a statistics key.
         */
        fun launch(context: Context, id: String, catid: String = "") = start(context, id, catid)

        fun launchMain(context: Context, id: String) = start(context, id)

        fun actionStart(context: Context, id: String) = start(context, id)
    }

    /**
     * Starts the page with the statistics key as third argument.
     */
    object EventLauncher {
        /**
         * Passes the third argument by name as umEventId, so it reaches the statistics extra and
         * not catid.
         */
        fun start(context: Context, id: String, umEventId: String = "") = Launcher.start(context, id, umEventId = umEventId)
    }

    /**
     * Each extra is read at first use; a missing one becomes "" or false. createPresenter reads
     * mGameId, so the intent must already be set when the presenter is created.
     */
    val mGameId: String by lazy { intent.getStringExtra(KEY_GAME_ID).orEmpty() }
    private val umEventId: String by lazy { intent.getStringExtra(KEY_UM_EVENT_ID).orEmpty() }
    private val isPush: Boolean by lazy { intent.getBooleanExtra(KEY_IS_PUSH, false) }

    /**
     * This is assigned only in showGameInfo. Code that may run earlier checks
     * ::mGameInfo.isInitialized, while loadCoupons and receiveCoupon read it directly and so must
     * only be reached after the game has loaded.
     */
    lateinit var mGameInfo: GameInfo

    /**
     * The JVM getter of this property is named bindingValue, so it cannot clash with the public
     * getBinding() function declared below.
     */
    @get:JvmName("bindingValue")
    private val binding by lazy {
        // Binds to the first child of the content frame, which is the root of the layout from
        // getLayoutId once that layout has been set. Being lazy, the lookup happens at first use
        // rather than at construction.
        ActivityGameDetailBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Stays null until the install-help stub is first inflated in toggleInstallHelp, and is then
     * reused for every later tap.
     */
    private var installHelpBinding: ItemGameDetailInstallHelpBinding? = null

    /** 当前游戏是否已预约（来自详情页的预约列表） */
    var isYyGame = false

    /** 当前游戏是否已收藏 */
    var isCollected = false

    /**
     * Stays null until the share request succeeds. Until then, showShareDialog returns without
     * doing anything.
     */
    var shareEntity: ShareEntity? = null

    /**
     * Holds a copy of the last list given to setCoupons. While it is null or empty, showCouponList
     * only shows a toast.
     */
    var couponList: MutableList<CouponEntity>? = null

    internal val mCouponAdapter by lazy { CouponAdapter(this) }

    /** The pager position to go back to after a tab that opens another page was picked. */
    var selectedTabIndex = 0

    /**
     * Stays empty until setupTabs runs, so selectTabOfType finds no index before the game has
     * loaded.
     */
    private var tabs: List<GameInfo.GameDetailTab> = emptyList()

    /** Tab colours, resolved once. */
    val selectedTabColor by lazy(GameDetailBlueColor)
    val normalTabColor by lazy { getColor(R.color.text_color_main) }
    val badgeBackgroundColor by lazy(GameDetailBlueColor)
    val badgeTextColor by lazy(GameDetailWhiteColor)

    /** The comment count shown beside the comment tab's title. */
    val commentBadge: RTextView by lazy { RTextView(this) }

    fun getBinding(): ActivityGameDetailBinding = binding

    fun getInstallHelpBinding(): ItemGameDetailInstallHelpBinding? = installHelpBinding

    fun getGameInfo(): GameInfo = mGameInfo

    fun getGameId(): String = mGameId

    /**
     * The presenter is built with the game id from the intent, so every request it makes targets
     * this game.
     */
    override fun createPresenter(): GameDetailContract.Presenter = GameDetailPresenter(mGameId)

    override fun getLayoutId(): Int = R.layout.activity_game_detail

    override fun getStateView(): SimpleMultiStateView? = binding.multiStateView

    /**
     * Enables delivery to onEventBus, which reacts to a successful login.
     */
    override val eventBusEnabled = true

    /**
     * Each listener is set up once here, before any game data exists. The header icon and the
     * bottom bar item both toggle the collect state.
     */
    override fun initView() {
        binding.ivBackVideo.setOnClickListener { finish() }
        binding.ivDownloadVideo.setOnClickListener { DownloadManagerActivity.launch(this, gameId = mGameId) }
        binding.ivCollectVideo.setOnClickListener { toggleCollect() }
        binding.llCollect.setOnClickListener { toggleCollect() }
        binding.ivExtraVideo.setOnClickListener { showShareDialog() }
        binding.llExtra.setOnClickListener { showActivityList() }
        binding.flGjf.setOnClickListener { openFeedback() }
        // Tapping the score area jumps to the comment tab if the game has one, and does nothing
        // otherwise.
        binding.ctlScore.setOnClickListener { selectTabOfType(GameInfo.GameDetailTab.TAB_COMMENT) }
        binding.ivInstallHelp.setOnClickListener { toggleInstallHelp() }
        binding.ivAdExtra.setOnClickListener { openCommentRelease() }
        binding.tvPublisher.setOnClickListener {
            startActivity(Intent(this, MakerDetailActivity::class.java).putExtra("id", mGameInfo.game_company_id))
        }
        binding.btn.setOnClickListener { onDownloadClick() }
        // Coupons are shown in a horizontal row that setCoupons hides when the list is empty.
        binding.rvInfo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvInfo.adapter = mCouponAdapter
        binding.ivMiddleAd.setGone()
    }

    /**
     * The first load and a retry from the error view do the same thing: they ask the presenter to
     * fetch the whole page again.
     */
    override fun loadData() {
        presenter.start()
    }

    override fun reloadData() {
        presenter.start()
    }

    /**
     * mGameInfo is assigned first because bindHeader, setupTabs' helpers and updateDownloadButton
     * read it. The collect flag starts from the server's value for this game.
     */
    override fun showGameInfo(gameInfo: GameInfo) {
        mGameInfo = gameInfo
        isCollected = gameInfo.isCollect
        bindHeader(gameInfo)
        setupTabs(gameInfo)
        updateDownloadButton()
        updateCollectIcon()
        presenter.requestData()
        // Coupons are loaded once the share data is in.
        createRequest<ShareEntity> {
            // The share request shows no loading indicator and no error toast. If it fails,
            // shareEntity stays null and the share button does nothing.
            disableLoading()
            disableErrorToast()
            onSuccess(ShareResultHandler(this@GameDetailActivity))
            request(GameDetailShareRequest(this@GameDetailActivity))
        }
    }

    private fun bindHeader(info: GameInfo) {
        // An empty or null title_one falls back to title; for example, title_one "" with title
        // "Game" shows "Game".
        binding.tvBoldTitle.text = info.title_one?.takeIf { it.isNotEmpty() } ?: info.title
        binding.tvTitleVideo.text = info.title
        binding.tvExtraOne.text = info.title_two
        binding.tvExtraOne.setVisibleOrGone(!info.title_two.isNullOrEmpty())
        // Tag names are joined with a spaced middle dot, and a null tag list gives an empty line.
        binding.tvExtraTwo.text = info.tag_list?.joinToString(" · ", transform = TagNameMapper).orEmpty()
        binding.tvExtraThree.text = info.mod_tag_main
        binding.tvExtraThree.setVisibleOrGone(!info.mod_tag_main.isNullOrEmpty())
        binding.tvExtraFour.text = info.onedesc
        // Empty parts are dropped before joining, so version "1.2" with filesize "" shows just
        // "1.2", and two empty values give "".
        binding.tvExtraFive.text = listOf(info.version, info.filesize).filter { it.isNotEmpty() }.joinToString("  ")
        binding.tvPublisher.text = info.game_company_name
        binding.tvPublisher.setVisibleOrGone(!info.game_company_name.isNullOrEmpty())
        binding.ivExtra.loadImage(info.thumb)
        binding.ctlScore.setVisibleOrGone(info.hasScore)
        // A null comment count is shown as 0.
        binding.tvAnliNum.text = "${info.count_al_comment ?: 0}"
        binding.tvHasOtherVersion.setVisibleOrGone(info.getHasOtherVersion())
        // The rank block is shown only when a rank exists and its sort value is positive, so a
        // rank of 0 stays hidden.
        binding.clRank.setVisibleOrGone(info.rank != null && info.rank.rank_sort > 0)
        info.rank?.let { binding.tvGameRank.text = "第${it.rank_sort}名" }
        binding.ivInstallHelp.setVisibleOrGone(!info.down_help.isNullOrEmpty())
        binding.llSpeedUp.setVisibleOrGone(info.isSpeedUpGame)
        binding.speedUpWrap.setVisibleOrGone(info.isSpeedUpGame)
        if (info.isSpeedUpGame) {
            binding.speedUpWrap.mDownloadEntity = info
        }
        binding.parentBt.setVisibleOrGone(info.isBT)
        // A ViewStub leaves its parent once inflated, so a non-null parent means it has not been
        // inflated yet. This keeps a repeated showGameInfo, for example after reloadData, from
        // inflating the stub a second time.
        if (info.isBT && binding.vsBtScroll.parent != null) {
            val bt = VsGameDetailBtScrollviewBinding.bind(binding.vsBtScroll.inflate())
            bt.couponText.text = info.getCouponText()
            bt.rewardText.text = info.getFanliText()
            bt.tradeIcon.setVisibleOrGone(info.getHasTrade())
            // In the BT block, the coupon line opens the same coupon list as the one opened on
            // launch.
            bt.couponText.setOnClickListener { showCouponList() }
        }
        if (info.isH5Game && info.getHasTrade() && binding.vsH5gameHasTrade.parent != null) {
            // The layout must be set before inflate(), since inflation uses it.
            binding.vsH5gameHasTrade.layoutResource = R.layout.layout_game_detail_h5_game_has_trade
            LayoutGameDetailH5GameHasTradeBinding.bind(binding.vsH5gameHasTrade.inflate())
        }
        // The video block is inflated only once, by the same parent check, and is set up with the
        // game's recommended video.
        if (info.isVideo && binding.vsVideo.parent != null) {
            val video = VsGameDetailVideoBinding.bind(binding.vsVideo.inflate())
            video.videoView.setGameInfo(info)
            video.videoView.setUp(info.recommend_video, info.title)
        }
    }

    private fun setupTabs(info: GameInfo) {
        // The server's tab list is used when it is present and non-empty; a null or empty list
        // falls back to defaultTabs.
        tabs = info.tab_list?.takeIf { it.isNotEmpty() } ?: defaultTabs(info)
        val titles = tabs.map { it.name ?: "" }
        val fragments = tabs.map { createTabFragment(it, info) }
        // Every page is kept alive, so switching tabs never rebuilds a fragment.
        binding.viewPager.offscreenPageLimit = fragments.size
        // The adapter serves the fragments built above by position, and the titles list lines up
        // with them index by index.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // This is -1 when no tab is a comment tab.
        val commentIndex = tabs.indexOfFirst { it.isComment }
        val navigator = CommonNavigator(this)
        // With five tabs or fewer, the navigator's adjust mode splits the width among them; with
        // more tabs, the strip keeps its natural widths.
        navigator.isAdjustMode = tabs.size <= 5
        // The gift flag is passed only when the game has gifts and the tab at position 1 is the
        // gift tab, which is where defaultTabs puts it.
        navigator.adapter = TabIndicatorAdapter(
            titles, this, info.hasGift && tabs.getOrNull(1)?.isGift == true,
            commentIndex, info.comment_num, binding.viewPager
        )
        binding.tab.navigator = navigator
        ViewPagerHelper.bind(binding.tab, binding.viewPager)
        binding.viewPager.addOnPageChangeListener(GameInfoPageChangeListener(titles, info, this))

        // A tab type from start2 takes precedence over a position from start. For example, type
        // "4" with tab types [1, 2, 4] gives position 2, while an unknown type gives -1.
        val tabType = intent.getStringExtra(KEY_TAB_TYPE).orEmpty()
        val start = if (tabType.isNotEmpty()) {
            tabs.indexOfFirst { it.type == tabType }
        } else {
            intent.getIntExtra(KEY_TAB_INDEX, 0)
        }
        // An out-of-range position, or a 攻略 or 社区 tab whose page is blank, leaves the pager on its
        // first page.
        if (start in tabs.indices && !tabs[start].isGonglue && !tabs[start].isCommunity) {
            binding.viewPager.currentItem = start
            selectedTabIndex = start
        }
    }

    /**
     * Tabs for a game whose detail carries no tab list: details, comments and questions, plus
     * gifts when the game has some.
     */
    private fun defaultTabs(info: GameInfo): List<GameInfo.GameDetailTab> {
        // Details come first and gifts second, so the gift badge check in setupTabs at position 1
        // matches. The comment tab carries the comment count.
        val list = mutableListOf(GameInfo.GameDetailTab("1", "详情", null, null, null, null))
        if (info.hasGift) {
            list.add(GameInfo.GameDetailTab(GameInfo.GameDetailTab.TAB_GIFT, "礼包", null, null, null, null))
        }
        list.add(GameInfo.GameDetailTab(GameInfo.GameDetailTab.TAB_COMMENT, "评价", null, info.comment_num, null, null))
        list.add(GameInfo.GameDetailTab("", "问答", null, null, null, null))
        return list
    }

    /**
     * The checks run in order and the first match picks the page. A tab that matches none of them
     * gets the question list.
     */
    private fun createTabFragment(tab: GameInfo.GameDetailTab, info: GameInfo): Fragment = when {
        tab.isDetail -> GameInfoFragment.newInstance(info)
        tab.isGift -> GameGiftListFragment.newInstance(info.id, info.sdk_game_id, info.sdk_client_key)
        tab.isOpenServers -> GameKaifuListFragment.createArguments(info.sdk_game_id, info.sdk_client_key)
        tab.isComment -> GameCmtListFragment.newInstance(info)
        tab.isTool -> GameToolListFragment.newInstance(info.id, info.thumb, tab.topic_id, tab.strategy_sort_id)
        // 攻略 and 社区 open the topic page; their pages stay blank.
        tab.isGonglue || tab.isCommunity -> Fragment()
        else -> GameDetailQuListFragment.newInstance(info.id)
    }

    /**
     * A type that is not among the tabs leaves the current page unchanged.
     */
    private fun selectTabOfType(type: String) {
        val index = tabs.indexOfFirst { it.type == type }
        if (index >= 0) {
            binding.viewPager.currentItem = index
        }
    }

    /**
     * Only records the position; it does not move the pager.
     */
    fun setSelectedTab(position: Int) {
        selectedTabIndex = position
    }

    /**
     * The first matching case decides the label, in this order: installed, reservation game, then
     * download. A reservation game that is already installed therefore shows 打开, and a download
     * with size "50M" reads "下载 50M".
     */
    private fun updateDownloadButton() {
        val info = mGameInfo
        binding.btn.text = when {
            AppUtils2.isAppInstalled(this, info.package_name) -> "打开"
            info.isYYGame -> if (isYyGame || info.isYyGameSuccess) "已预约" else "预约"
            info.filesize.isNotEmpty() -> "下载 ${info.filesize}"
            else -> "下载"
        }
    }

    /**
     * The checks follow the same order as updateDownloadButton, so the action always matches the
     * label shown.
     */
    private fun onDownloadClick() {
        if (!::mGameInfo.isInitialized) return
        val info = mGameInfo
        when {
            AppUtils2.isAppInstalled(this, info.package_name) ->
                GameUtils.launchGame(this, info.id, info.package_name, info.game_open_tips)
            // The reservation dialog opens only when checkLoginOrRedirect returns true.
            info.isYYGame -> if (checkLoginOrRedirect()) showReserveDialog()
            else -> GameUtils.downloadGame(this, entity = info) {
                // The click event is posted from the download callback, not at tap time.
                EventBusUtils.postEvent(Event(Event.CLICK_DOWNLOAD, info.id))
                // The list the game was opened from is credited with the download.
                if (umEventId.isNotEmpty()) {
                    ShareHelper.onEvent(this, umEventId)
                }
            }
        }
    }

    /**
     * 预约弹框：勾选短信提醒时需填写11位手机号.
     */
    private fun showReserveDialog() {
        // The dialog is sized to 80% of the width.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_game_yy)
            .withWidthRatio(0.8f)
            .withInflateListener(CustomDialog.OnInflateListener { dialog, view ->
                val etMobile = view.findViewById<REditText>(R.id.et_mobile)
                val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
                val tvOk = view.findViewById<TextView>(R.id.tv_ok)
                // The number field is prefilled from the signed-in user's mobile, or left empty.
                etMobile.setText(UserManager.getInstance().user?.mobile.orEmpty())
                // The checkbox listener and the text watcher apply the same rule: OK is enabled
                // when SMS is unchecked, or when the field holds at least 11 characters.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    tvOk.isEnabled = !isChecked || etMobile.length() >= 11
                }
                etMobile.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        tvOk.isEnabled = !checkbox.isChecked || etMobile.length() >= 11
                    }
                })
                tvOk.setOnClickListener {
                    dialog.dismiss()
                    val receiveSms = checkbox.isChecked
                    // The number is sent trimmed, and only when SMS reminders were chosen;
                    // otherwise an empty string is sent.
                    presenter.yyGame(receiveSms, if (receiveSms) etMobile.text.toString().trim() else "")
                }
            })
            .show()
    }

    /**
     * The tap only asks the presenter. isCollected changes when onCollected or onCancelCollected
     * arrives.
     */
    private fun toggleCollect() {
        if (!::mGameInfo.isInitialized || !checkLoginOrRedirect()) return
        if (isCollected) presenter.cancelCollect() else presenter.collect()
    }

    fun updateCollectIcon() {
        binding.ivCollectVideo.setImageResource(if (isCollected) R.drawable.ic_heart_collected else R.drawable.ic_collect_nor_white)
        binding.llCollect.isSelected = isCollected
    }

    /**
     * Builds the share card from the server's share data. Without that data, nothing happens.
     */
    private fun showShareDialog() {
        val entity = shareEntity ?: return
        val info = ShareInfo()
        info.title = entity.title
        info.content = entity.content
        info.targetUrl = entity.url
        info.imageUrl = entity.image
        CommonShareDialog.createWithAutoFlag(info, false).show(supportFragmentManager, "share_dialog")
    }

    private fun showActivityList() {
        if (!::mGameInfo.isInitialized) return
        val info = mGameInfo
        // SDK games use their SDK id and client key. Other games use the game id and a fixed key
        // string, with source 2 instead of 1.
        val gameId = if (info.isSDKGame) info.sdk_game_id else info.id
        val key = if (info.isSDKGame) info.sdk_client_key else "YOUR_SDK_CLIENT_KEY"
        // Signed the same way as the activity list dialog's first page.
        val sign = Md5Util.md5("appid=$gameId&channel=${AppInfo.getChannel2()}&page=1&source=${if (info.isSDKGame) 1 else 2}$key")
        // The signed request asks for page 1 of the game's activities, and the handler receives
        // this activity.
        createRequest<ActivityDataEntity> {
            onSuccess(ActivityListHandler(this@GameDetailActivity))
            request(ActivityListRequest(gameId, sign, this@GameDetailActivity))
        }
    }

    /**
     * Feedback needs a loaded game and a signed-in user; the status lookup then runs before
     * anything opens.
     */
    private fun openFeedback() {
        if (!::mGameInfo.isInitialized || !checkLoginOrRedirect()) return
        createRequest<Map<String, Int>> {
            onSuccess(FeedbackStatusHandler(this@GameDetailActivity))
            request(FeedbackStatusLoader(this@GameDetailActivity))
        }
    }

    /**
     * Writing a comment needs a loaded game and a signed-in user, and the game's id, icon and
     * package are passed on.
     */
    private fun openCommentRelease() {
        if (!::mGameInfo.isInitialized || !checkLoginOrRedirect()) return
        GameCmtReleaseActivity.start(this, mGameInfo.id, mGameInfo.thumb, mGameInfo.package_name)
    }

    /**
     * On the first tap, the stub is inflated, filled from the first install-help entry and set to
     * gone, and the toggle below then makes it visible. Each later tap flips its visibility.
     */
    private fun toggleInstallHelp() {
        if (!::mGameInfo.isInitialized) return
        val help = installHelpBinding ?: run {
            binding.vsInstallHelp.layoutResource = R.layout.item_game_detail_install_help
            ItemGameDetailInstallHelpBinding.bind(binding.vsInstallHelp.inflate()).also {
                installHelpBinding = it
                val item = mGameInfo.down_help?.firstOrNull()
                it.helpText.text = item?.title
                // If there is no help entry, the title stays empty and a tap does nothing.
                it.root.setOnClickListener { item?.launchDetail(this) }
                it.root.setGone()
            }
        }
        help.root.setVisibleOrGone(help.root.visibility != View.VISIBLE)
    }

    /**
     * 加载优惠券（SDK 游戏才有）.
     */
    fun loadCoupons() {
        // Non-SDK games never request coupons, so couponList stays null for them.
        if (!mGameInfo.isSDKGame) return
        createRequest<List<CouponEntity>> {
            disableLoading()
            disableErrorToast()
            onSuccess(CouponListHandler(this@GameDetailActivity))
            request(CouponLoader(this@GameDetailActivity))
        }
    }

    fun setCoupons(list: List<CouponEntity>) {
        // The field and the adapter each get their own copy, so neither shares a list with the
        // caller or with each other.
        couponList = list.toMutableList()
        mCouponAdapter.setNewData(list.toMutableList())
        binding.rvInfo.setVisibleOrGone(list.isNotEmpty())
    }

    /**
     * Opens the coupon list when the page was started for it.
     */
    fun onCouponsLoaded() {
        // The extra is removed after the first use, so a later reload of the coupons does not open
        // the list again.
        if (intent.getBooleanExtra(KEY_SHOW_COUPON_LIST, false)) {
            intent.removeExtra(KEY_SHOW_COUPON_LIST)
            showCouponList()
        }
    }

    private fun showCouponList() {
        val list = couponList
        if (list.isNullOrEmpty()) {
            "暂无可领取的优惠券".showToast()
            return
        }
        GameInfoCouponDialog.newInstance(list).apply {
            setOnCouponSelected { couponId ->
                dismissAllowingStateLoss()
                // The chosen coupon's position is looked up by id in the list that was shown; an
                // id that is not found is ignored.
                val position = list.indexOfFirst { it.id == couponId }
                if (position >= 0) receiveCoupon(couponId, position)
            }
        }.show(supportFragmentManager)
    }

    /**
     * 领取优惠券.
     */
    fun receiveCoupon(couponId: String, position: Int) {
        // Claiming a coupon needs a signed-in user, whose SDK id and username go into the
        // signature.
        if (!checkLoginOrRedirect()) return
        val user = UserManager.getInstance().user
        val sign = Md5Util.md5(
            "appid=" + mGameInfo.sdk_game_id + "&channel=" + AppInfo.getChannel2()
                    + "&uid=" + user.sdk_user_id + "&username=" + user.username
                    + "&coupon_id=" + couponId + mGameInfo.sdk_client_key
        )
        // The signature is an MD5 of the query fields with the game's client key appended. The
        // position is passed to the handler together with this activity.
        createRequest<CurTimeEntity> {
            onSuccess(CouponReceivedHandler(this@GameDetailActivity, position))
            request(CurTimeRequest(couponId, sign))
        }
    }

    /**
     * This may arrive before the game has loaded. In that case only the flag is stored, and
     * showGameInfo's call to updateDownloadButton picks it up.
     */
    override fun onYyGameIdsLoaded(yyGameIds: HashSet<String>) {
        isYyGame = yyGameIds.contains(mGameId)
        if (::mGameInfo.isInitialized) {
            updateDownloadButton()
        }
    }

    /**
     * Besides the toast, the whole page switches to its error view.
     */
    override fun showErrorMsg(msg: String) {
        msg.showToast()
        binding.multiStateView.showErrorView()
    }

    /**
     * Redraws the button label, which can change once the game is installed.
     */
    override fun refreshView() {
        if (::mGameInfo.isInitialized) {
            updateDownloadButton()
        }
    }

    /**
     * The session is cleared first, so checkLoginOrRedirect sees no user and leads to login.
     */
    override fun onTokenInvalid() {
        UserManager.getInstance().logout()
        checkLoginOrRedirect()
    }

    /**
     * isCollected is set here rather than at tap time, so the icon shows the server's answer.
     */
    override fun onCollected() {
        isCollected = true
        updateCollectIcon()
        "收藏成功".showToast()
        // The collection lists refresh on this event.
        EventBusUtils.postEvent(Event(Event.COLLECT_GAME_EVENT, CollectGameData(mGameId, true)))
    }

    /**
     * This mirrors onCollected, with the flag cleared and false posted in the event.
     */
    override fun onCancelCollected() {
        isCollected = false
        updateCollectIcon()
        "已取消收藏".showToast()
        EventBusUtils.postEvent(Event(Event.COLLECT_GAME_EVENT, CollectGameData(mGameId, false)))
    }

    /**
     * Redraws the icon from the unchanged flag, undoing any pressed look.
     */
    override fun onCollectFailed() {
        updateCollectIcon()
    }

    /**
     * Setting isYyGame makes updateDownloadButton show 已预约.
     */
    override fun onYyGameSuccess() {
        isYyGame = true
        updateDownloadButton()
        "预约成功".showToast()
    }

    /**
     * A login before the game has loaded is ignored here, because the first load already reads the
     * collect state.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess && ::mGameInfo.isInitialized) {
            // The collect state belongs to the user who just signed in.
            createRequest<GameInfo> {
                disableLoading()
                disableErrorToast()
                onSuccess(CollectStatusHandler(this@GameDetailActivity))
                request(GameInfoLoader(this@GameDetailActivity))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any playing video, including the header video, is released when the page leaves the
        // foreground.
        Jzvd.releaseAllVideos()
    }

    override fun finish() {
        // A page opened from a push has nothing under it: go on to the main screen.
        if (isPush && !ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
            // The main screen is started only when none is in the activity stack, so an existing
            // one is not started again.
            MainActivity.start(this)
        }
        super.finish()
    }
}
