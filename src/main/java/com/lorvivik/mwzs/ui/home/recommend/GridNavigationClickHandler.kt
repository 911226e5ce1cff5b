/*
 * Routes a tap on a home-screen grid navigation cell to the screen that cell stands for. The
 * handler is installed as a BaseQuickAdapter item-click listener, and every launch uses the given
 * activity as its context. onItemClick reads the tapped GameTypeEntity from the adapter's data and
 * records a tracking event, then walks an if/else chain over the entity's type and flags; the
 * first match picks the destination. Entities with type up to 5 open game lists filtered by their
 * parameter, and higher types map to fixed features such as trading, coupons, rankings, tools or
 * web pages. The game manager, ID card and rebate cells are forwarded to listeners the host must
 * assign beforehand, and several features open only after ensureLoggedIn returns true.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.installer.PackageAnalyseActivity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.GameTagFilterActivity
import com.lorvivik.mwzs.ui.emulator.EmulatorFilterListActivity
import com.lorvivik.mwzs.ui.emulator.manage.EmulatorGameManageActivity
import com.lorvivik.mwzs.ui.game.GameTagFilterListFragment
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.google.GoogleSpeedFrameListFragment
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpTagFilterActivity
import com.lorvivik.mwzs.ui.heartbeat.HeartbeatActivity
import com.lorvivik.mwzs.ui.home.announce.GameAnnounceFragment
import com.lorvivik.mwzs.ui.home.bt.BTGameFilterListFragment
import com.lorvivik.mwzs.ui.home.bt.BtGameListActivity
import com.lorvivik.mwzs.ui.home.bt.HomeBTTodayNewGameListFragment
import com.lorvivik.mwzs.ui.home.frag.GameFragFilterListActivity
import com.lorvivik.mwzs.ui.home.frag.ResourceFragListActivity
import com.lorvivik.mwzs.ui.home.good.GameCategoryActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.home.inventory.mine.MyInventoryListActivity
import com.lorvivik.mwzs.ui.home.mod.GameFilterListFragment
import com.lorvivik.mwzs.ui.home.today.TodayNewGameListFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.follow.MineFollowActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.mopan.MPResourceActivity
import com.lorvivik.mwzs.ui.mine.mopan.mine.MyMPResourceActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment
import com.lorvivik.mwzs.ui.trade.TradeMainActivity
import com.lorvivik.mwzs.ui.trade.recycle.RecycleListFragment
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 宫格导航点击处理器
 * @param activity BaseActivity 要处理的上下文
 * @param eventKey 统计事件key对应的参数
 * @property gameManagerClickListener View.OnClickListener? 游戏管家点击事件
 * @property idCardClickListener View.OnClickListener? 身份证点击事件
 * @property rebateClickListener View.OnClickListener? 返利点击事件
 */
class GridNavigationClickHandler(
    val activity: BaseActivity,
    val eventId: String = "",
    private val eventKey: String = "gridNavigation_Clicks"
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * 游戏管家点击事件
     */
    var gameManagerClickListener: View.OnClickListener? = null

    /**
     * 身份证点击事件
     */
    var idCardClickListener: View.OnClickListener? = null

    /**
     * 返利点击事件
     */
    var rebateClickListener: View.OnClickListener? = null

    /**
     * Resolves the tapped cell to one destination, so the order of the branches decides which
     * screen wins when an entity has several flags set. Branches without a body still count as a
     * match, and the click then only produces the tracking event.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null adapter, or data that is not a MutableList, ends the click silently. In that case
        // no tracking event is sent either.
        val list = adapter?.data as? MutableList<*> ?: return
        // Every element of the adapter's data must be a GameTypeEntity, or this cast throws
        // ClassCastException. The position must be a valid index into the list.
        val item = list[position] as MainHomeEntity.GameTypeEntity
        // Tracking runs before any routing, so each tap is counted under the constant event name.
        // This includes taps whose branch then does nothing or is blocked by the login check; the
        // item name is stored under eventKey.
        activity.trackActivityEventData("All_GridNavigation_Clicks", mapOf(eventKey to item.name))
        // Types 0 to 5 are game-list cells whose exact list is chosen by the parameter flags.
        // Within this group, tag lists take precedence over BT, then mod/online/little, then the
        // generic filter list.
        if (item.type <= 5) {
            // The == true comparison makes a null parameter fall through to the next checks. It
            // also lets the next lines read parameter without a safe call.
            if (item.parameter?.isToTagGameList == true) {
                FrgContainerTitleActivity.launcher.startWithBundle(
                    activity, TagGameFilterListFragment::class.java.name, item.name,
                    TagGameFilterListFragment.createArguments("${item.parameter.tag_id}")
                )
            } else if (item.parameter?.isBT == true) {
                // Passes game type, sort type and discount flag from the parameter straight to the
                // BT list screen, with the item name as title.
                BtGameListActivity.start(
                    activity, item.name, item.parameter.game_type, item.parameter.sort_type,
                    item.parameter.is_discount, ""
                )
            } else if (item.parameter?.isMod == true || item.isOnline || item.isLittle) {
                // Worked cases: for an online item, positionType is "1" and both net and version
                // filters are hidden. For a mod item that is not online, positionType is "4" and
                // the net filter is shown, but version stays hidden because isMod == false is
                // false. A null parameter makes the templates produce the text "null" and
                // showState true.
                GameTagFilterActivity.startWithBundle(
                    activity,
                    GameTagFilterActivity.buildBundle(
                        fragmentName = GameTagFilterListFragment::class.java.name,
                        gameType = "${item.parameter?.game_type}",
                        positionType = if (item.isOnline) "1" else "4",
                        title = item.name,
                        umId = "",
                        isDiscount = "${item.parameter?.is_discount}",
                        showNet = !item.isOnline,
                        showVersion = !item.isOnline && item.parameter?.isMod == false,
                        showState = "${item.parameter?.is_discount}" != "1"
                    )
                )
            } else {
                // Fallback for low types that match no flag. It shows the same net/version filter
                // rules as the branch above, but inside the titled fragment container.
                FrgContainerTitleActivity.launcher.startWithBundle(
                    activity, GameFilterListFragment::class.java.name, item.name,
                    GameFilterListFragment.ARGS.createArgs(
                        gameType = "${item.parameter?.game_type}", umId = "", showNetType = !item.isOnline,
                        showVersionType = !item.isOnline && item.parameter?.isMod == false,
                        isDiscount = "${item.parameter?.is_discount}"
                    )
                )
            }
        } else if (item.isDongMan) {// 动漫专区
            // Because anime is checked before little game, an item flagged as both lands here. The
            // third argument is the negation of isLittleGame.
            BTGameFilterListFragment.newBundle("${item.parameter?.game_type}", "${item.parameter?.tag_id}", !item.isLittleGame).let {
                FrgContainerTitleActivity.launcher.startWithBundle(activity, BTGameFilterListFragment::class.java.name, item.name, it)
            }
        } else if (item.isLittleGame) {// 小游戏
            // Same fragment as the anime branch. Since isLittleGame is true here, the third
            // argument is always false.
            BTGameFilterListFragment.newBundle("${item.parameter?.game_type}", "${item.parameter?.tag_id}", !item.isLittleGame).let {
                FrgContainerTitleActivity.launcher.startWithBundle(activity, BTGameFilterListFragment::class.java.name, item.name, it)
            }
        } else {
            // Types above 5 that are neither anime nor little game map to single features. Each
            // flag below is tested in order and only the first true one is acted on.
            if (item.isAccountTrade) {// 账号交易
                TradeMainActivity.start(activity, "")
            } else if (item.isAccountRecycle) {// 账号回收
                // Opens the recycle list with its header hidden, inside a container that has
                // right-side text.
                FrgContainerTitleActivity.launcher.startWithRightText(
                    activity, RecycleListFragment::class.java.name, "", "",
                    RecycleListFragment.createArgs(hideHeader = true, umFrom = "")
                )
            } else if (item.is648) {// 648折扣专区
            } else if (item.isCloudGame) {// 云游戏
                // Cloud games show every filter and add the parameter's target_id to the bundle,
                // unlike the offline branch below.
                GameTagFilterActivity.startWithBundle(
                    activity,
                    GameTagFilterActivity.buildBundle(
                        fragmentName = GameTagFilterListFragment::class.java.name,
                        gameType = "${item.parameter?.game_type}",
                        positionType = "",
                        title = item.name,
                        umId = "",
                        showNet = true,
                        showVersion = true,
                        showState = true,
                        targetId = "${item.parameter?.target_id}"
                    )
                )
            } else if (item.isOffline) {
                // Offline lists hide the net and version filters. The state filter is hidden only
                // when is_discount renders as "1".
                GameTagFilterActivity.startWithBundle(
                    activity,
                    GameTagFilterActivity.buildBundle(
                        fragmentName = GameTagFilterListFragment::class.java.name,
                        gameType = "${item.parameter?.game_type}",
                        positionType = "",
                        title = item.name,
                        umId = "",
                        showNet = false,
                        showVersion = false,
                        showState = "${item.parameter?.is_discount}" != "1"
                    )
                )
            } else if (item.isSmallGame) {
            } else if (item.isMpResource) {
                // Opens the resource screen directly, without any login check.
                activity.startActivity(Intent(activity, MPResourceActivity::class.java))
            } else if (item.isTodayUpdateGame) {// 今日更新游戏
                // Uses the plain fragment container with buildArguments(false), unlike the titled
                // container used for the other today-new-games branch further down.
                FrgContainerActivity.launcher.startWithActivity(activity, TodayNewGameListFragment::class.java.name, TodayNewGameListFragment.buildArguments(false))
            } else if (item.isCoupon) {// 用券中心
                // The coupon list receives a "from" extra so it can tell where it was opened from.
                val intent = Intent(activity, AllCouponListActivity::class.java).putExtra("from", "")
                activity.startActivity(intent)
            } else if (item.isDynamic) {// 动态
                (activity as? MainActivity)?.switchTab(2)
            } else if (item.isTopicList) {// 专题列表
                // Takes only the context; no item data is passed to the topic list.
                SpecialTopicListActivity.start(activity)
            } else if (item.isHeartbeat) {// 心动活动
                // ensureLoggedIn gates the launch. When it returns false, this handler opens
                // nothing.
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, HeartbeatActivity::class.java))
                }
            } else if (item.is648) {
            } else if (item.isBTRank) {// 榜单
                // A null parameter or type becomes 0. A type string that is not numeric throws
                // NumberFormatException from toInt.
                val type = item.parameter?.type?.toInt() ?: 0
                // The type is stored on the rank fragment's shared field and also posted as event
                // code 31, so the rank screen receives it both ways. Switching to tab 3 only
                // happens when the host is a MainActivity; otherwise only the field and event
                // change.
                MainRankFragment.selectedRankType = type.toString()
                (activity as? MainActivity)?.switchTab(3)
                EventBusUtils.postEvent(Event(31, type), true)
            } else if (item.isCoupon) {
                val intent = Intent(activity, AllCouponListActivity::class.java).putExtra("from", "")
                activity.startActivity(intent)
            } else if (item.isTodayNewGame) {// 今日新游
                // The today-new-games list is opened with only the item name as title, with no
                // extra arguments.
                FrgContainerTitleActivity.launcher.startWithTitle(activity, HomeBTTodayNewGameListFragment::class.java.name, item.name)
            } else if (item.isSmc) {// 存钱卡
                // Opens the save-money card screen with no login check.
                activity.startActivity(Intent(activity, SaveMoneyCardActivity::class.java))
            } else if (item.isNewGameYY) {// 新游预约
                FrgContainerTitleActivity.launcher.startWithRightText(activity, GameAnnounceFragment::class.java.name, "", "", bundleOf("" to false))
            } else if (item.isToolbox) {// 工具箱
                // The title comes from a string resource rather than the item name. The bundle
                // carries an "mFrom" entry.
                FrgContainerTitleActivity.launcher.startWithBundle(
                    activity, ToolboxFragment::class.java.name, getStringRes(R.string.mowan_toolbox),
                    bundleOf("mFrom" to "")
                )
            } else if (item.isGameFragment) {// 游戏片段
                // frag_id is passed as text, so a null parameter yields "null". The source is
                // marked FROM_WHERE_POSITION.
                GameFragFilterListActivity.launch(activity, item.name, "${item.parameter?.frag_id}", "", fromWhere = GameFragFilterListActivity.FROM_WHERE_POSITION)
            } else if (item.isResourceFragment) {
                // Resource fragment lists take the item name as title and the same frag_id text.
                ResourceFragListActivity.start(activity, item.name, "${item.parameter?.frag_id}")

            } else if (item.isGameTagList) {// 标签列表
                // Same destination as the low-type tag branch, but reached by the isGameTagList
                // flag for higher types.
                FrgContainerTitleActivity.launcher.startWithBundle(
                    activity, TagGameFilterListFragment::class.java.name, item.name,
                    TagGameFilterListFragment.createArguments("${item.parameter?.tag_id}")
                )
            } else if (item.isGameCategory) {// 游戏分类
                GameCategoryActivity.start(activity)
            } else if (item.isGameManager) {// 游戏管家
                // Delegates to the host-assigned listener with the tapped view. If no listener was
                // set, the tap does nothing beyond tracking.
                gameManagerClickListener?.onClick(view)
            } else if (item.isGoogle) {// 谷歌
                // The bundle built by newInstance carries the fragment's recommendTagId together
                // with a fixed second argument.
                FrgContainerTitleActivity.launcher.startWithRightText(
                    activity, GoogleSpeedFrameListFragment::class.java.name, "", "",
                    GoogleSpeedFrameListFragment.newInstance(GoogleSpeedFrameListFragment.recommendTagId, "53")
                )
            } else if (item.isMyAttention) {// 我的关注
                activity.startActivity(Intent(activity, MineFollowActivity::class.java))
            } else if (item.isInternationalSpeed) {// 国际加速
                // Opens the international speed-up tag filter screen directly.
                activity.startActivity(Intent(activity, GameSpeedUpTagFilterActivity::class.java))
            } else if (item.isMyResource) {  // 我的资源
                // Viewing the user's own resources requires login.
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, MyMPResourceActivity::class.java))
                }
            } else if (item.isMyInventory) {  // 我的仓库
                // The inventory list is also gated by login.
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, MyInventoryListActivity::class.java))
                }
            } else if (item.isInternationalRecharge) {  // 国际官方充值
                // The third-party notice is shown until the user confirms it once. The flag is
                // persisted in AppSettings, so this survives restarts.
                AppSettings.showGjfRechargeAnnounce.apply {
                    // 未提示过时先弹出第三方服务说明，确认后再打开充值页面
                    if (this == false) {
                        // Confirming sets the flag to true before opening the web page, so later
                        // taps skip the dialog. Cancelling leaves the flag false, and the dialog
                        // shows again next time.
                        DialogUtils.showDialog(
                            activity,
                            content = "本服务由第三方公司提供，相关服务和责任由该第三方承担，如有问题请咨询该公司客服。",
                            title = "",
                            cancelText = "",
                            textGravity = Gravity.START,
                            confirmText = "",
                            hasCancel = true,
                            cancelListener = {},
                            confirmListener = {
                                AppSettings.showGjfRechargeAnnounce = true
                                WebViewActivity.LAUNCHER.start(
                                    activity, "", "${AppConfig.cachedInitConfig?.international_recharge?.url}",
                                    showShare = false
                                )
                            }
                        )
                    } else {
                        // The recharge URL is read from the cached init config. Missing config or
                        // URL makes the template produce the text "null".
                        WebViewActivity.LAUNCHER.start(
                            activity, "", "${AppConfig.cachedInitConfig?.international_recharge?.url}",
                            showShare = false
                        )
                    }
                }
            } else if (item.isTaskCenter) {// 任务中心
                // Task center, points shop and daily sign-in below each open only after
                // ensureLoggedIn returns true.
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, IntegralActivity::class.java))
                }
            } else if (item.isIntegralMarket) { // 积分商城
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, IntegralShopActivity::class.java))
                }
            } else if (item.isDaySign) {// 每日签到
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, SignInActivity::class.java))
                }
            } else if (item.isFeedback) {  // 问题反馈
                // Feedback opens without a login check.
                QuestionFeedbackActivity.start(activity)
            } else if (item.isIdCard) {  // 防沉迷
                // The anti-addiction check is handled entirely by the host's listener; if none is
                // set, the tap only records tracking.
                idCardClickListener?.onClick(view)
            } else if (item.isKefuWechat) {  // 客服微信
                // orEmpty turns a missing config or WeChat entry into empty strings, so the helper
                // never receives null.
                WeChatHelper.openCustomerService(
                    activity, AppConfig.cachedInitConfig?.weixin?.code.orEmpty(),
                    AppConfig.cachedInitConfig?.weixin?.url.orEmpty()
                )
            } else if (item.isTiptok) {  // 模拟器游戏
                // The emulator-game cell and the my-emulator cell below open the same management
                // screen.
                activity.startActivity(Intent(activity, EmulatorGameManageActivity::class.java))
            } else if (item.isRebate) {  // 返利游戏
                // Rebate handling is delegated to the host's listener, like the game manager and
                // ID card cells.
                rebateClickListener?.onClick(view)
            } else if (item.isAnalyze) {  // 分析安装包
                // From API 30, analysing packages needs all-files access. When access is missing,
                // this tap only opens the permission settings, and the user must tap the cell
                // again after granting it.
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                    try {
                        // Tries the app-specific permission page first, addressed by a package
                        // URI.
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        // Builds the URI text "package:" followed by this app's package name.
                        intent.data = Uri.parse(java.lang.String.format("package:%s", activity.packageName))
                        activity.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        // If the app-specific page cannot be started, the exception lands here and
                        // the general all-files-access list is opened instead.
                        e.printStackTrace()
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        // The fallback intent is started with FLAG_ACTIVITY_NEW_TASK set.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                } else {
                    // Reached below API 30, or once access is granted.
                    activity.startActivity(Intent(activity, PackageAnalyseActivity::class.java))
                }
            } else if (item.isH5) {  // H5
                // Opens the item's own h5_url, using the item name as the page title.
                WebViewActivity.LAUNCHER.start(activity, item.name, item.h5_url)
            } else if (item.isEmulator) {  // 模拟器
                // The emulator filter list takes only the context.
                EmulatorFilterListActivity.start(activity)
            } else if (item.isCloudArchive) {  // 云存档
            } else if (item.isMyEmulator) {  // 我的模拟器
                // Same destination as the emulator-game branch above.
                activity.startActivity(Intent(activity, EmulatorGameManageActivity::class.java))
            }
        }
    }

}
