/*
 * Handles a tap on a home recommend banner in three steps: it records an analytics event, opens
 * the screen chosen by the banner entity's flags, and then sends a quiet request about the banner.
 * The routing is a subject-less when, so only the first true flag acts and the order of the
 * branches decides between flags that are both set. If no flag matches, nothing is opened, but the
 * analytics event and the request are still sent. The rank branch also writes the static
 * MainRankFragment.initialTabIndex and posts event-bus events for the main screen.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpTagFilterActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.home.post.MoTanActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralGoodsDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.invite.InviteFriendActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.guide.SMCGuideActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 首页推荐Banner点击事件
 */
class HomeBannerClickListener(val activity: BaseActivity, val entity: HomeBannerEntity, private val eventName: String = "banner_clicks", private val eventId: String = "Recommend_Carousel_Clicks", private val eventLabel: String? = null) : View.OnClickListener {

    /**
     * The clicked view is ignored. Everything comes from the activity and entity given to the
     * constructor, so one listener serves one banner.
     */
    override fun onClick(v: View?) {
        // The analytics value is the label when one was given, otherwise the banner title. For
        // example, an eventLabel of "" or null sends poster_title.
        val umengStatisticsName = if (eventLabel.isNullOrEmpty()) {
            entity.poster_title
        } else {
            eventLabel.toString()
        }
        // Sends one map under eventId with the single key eventName, which defaults to
        // "Recommend_Carousel_Clicks" / "banner_clicks". It runs before routing, so it counts
        // every tap, even when no branch matches or the login check later stops navigation.
        UmengHelper.onEventWithData(activity, eventId, mapOf(eventName to umengStatisticsName))
        // Only the first true flag is handled, so moving a branch up can change where a banner
        // with several flags goes.
        when {
            entity.isToGameDetail -> {
                //跳转到游戏详情页
                GameDetailActivity.Launcher.start(activity, entity.target_id)
            }
            entity.isToOutWeb -> {
                //跳转外链浏览器
                AppUtils2.openUrl(activity, entity.linkurl)
            }
            entity.isToQQGroup -> {
                //跳转QQ群
                AppUtils2.joinQQGroup(activity, entity.qq_key)
            }
            entity.isToWebView -> {
                // 去 H5 页面 WebViewActivity
                WebViewActivity.LAUNCHER.start(activity, entity.alt, entity.linkurl)

            }
            entity.isToTopicDetail -> {
                // Resource topic is checked before Up topic, and any other topic falls through to
                // the plain topic page. All three receive an empty tagName.
                if (entity.isResourceTopic) {
                    // 去 话题资源列表
                    MPResourceTopicDetailActivity.start(activity, entity.target_id, entity.background_color, "", entity.poster_title.toString())
                } else if (entity.isUpTopic) {
                    // 去 Up 话题详情
                    UpTopicDetailActivity.start(activity, topicId = entity.target_id, topicColor = entity.background_color, tagName = "", titleName = entity.poster_title.toString())
                } else {
                    // 去 话题详情
                    TopicDetailActivity.start(activity, entity.target_id, entity.background_color, tagName = "", titleName = entity.poster_title.toString())
                }
            }
            entity.isToTagList -> {
                // 去某一类型的游戏列表
                FrgContainerTitleActivity.start(activity, TagGameFilterListFragment::class.java.name, title = entity.poster_title.toString(),
                    bundle = TagGameFilterListFragment.createArguments(entity.target_id))
            }
            // target_id is used as a number twice here: as the initial rank tab and as the payload
            // of the rank event below.
            entity.isToRank -> {
                // 跳转到排行榜
                MainRankFragment.initialTabIndex = entity.target_id.toInt()
                // Inside MainActivity the tab is switched in place; tab 3 is the rank tab
                // according to the comment below.
                if (activity is MainActivity) {
                    activity.selectTab(3)
                } else {
                    // From another screen, the tab-click event for tab 3 is posted before
                    // MainActivity is started.
                    EventBusUtils.postEvent(Event(Event.MAIN_TAB_CLICK_EVENT, 3))
                    MainActivity.start(activity, false)
                } // 切换到主界面排行榜 tab
                // Posted on both paths after the tab switch and carries the same target_id number
                // as initialTabIndex.
                EventBusUtils.postEvent(Event(Event.TO_MAIN_RANK_EVENT, entity.target_id.toInt()), true)
            }
            entity.isToAllCouponList -> {
                // 跳转到全部优惠券列表
                val intent = Intent(activity, AllCouponListActivity::class.java)
                // The coupon list always receives an empty "from" extra from this listener.
                intent.putExtra("from", "")
                activity.startActivity(intent)
            }
            entity.isToGameDetailCouponList -> {
                // 显示可用代金券列表
                GameDetailActivity.Launcher.start(activity, entity.target_id, showCouponList = true)
            }
            entity.isToSmcGuide -> {
                // 省钱卡攻略
                activity.startActivity(Intent(activity, SMCGuideActivity::class.java))
            }
            // Same WebViewActivity as the plain H5 branch, but with sharing turned off.
            entity.isToUserWeb -> {
                // 带用户信息跳转h5
                WebViewActivity.LAUNCHER.start(activity, entity.alt, entity.linkurl, showShare = false)
            }
            entity.isToSpeedUpTagFilter -> {
                // 游戏加速
                activity.startActivity(Intent(activity, GameSpeedUpTagFilterActivity::class.java))
            }
            entity.isToPlatCoinBuy -> {
                // 跳转购买平台币页面
                activity.startActivity(Intent(activity, PlatCoinRechargeActivity::class.java))
            }
            entity.isToIntegralShop -> {
                // 跳转积分商城
                val intent = Intent(activity, IntegralShopActivity::class.java)
                // target_id is passed unchanged as the shop's "tabId" extra.
                intent.putExtra("tabId", entity.target_id)
                activity.startActivity(intent)
            }
            entity.isToIntegralGoodsDetail -> {
                // 跳转积分商品详情
                IntegralGoodsDetailActivity.start(activity, entity.target_id)
            }
            entity.isToToolBox -> {
                // 跳转工具箱
                FrgContainerTitleActivity.start(activity, ToolboxFragment::class.java.name, title = getStringRes(R.string.mowan_toolbox), bundle = bundleOf("mFrom" to ""))
            }
            entity.isToMoTan -> {
                // 跳转魔坛
                activity.startActivity(Intent(activity, MoTanActivity::class.java))
            }
            entity.isToGamePostDetail -> {
                // 跳转游戏帖子详情
                PostDetailActivity.start(activity, entity.target_id)
            }
            entity.isInviteFriend -> {
                // 去 邀请好友
                if (ensureLoggedIn()) {
                    activity.startActivity(Intent(activity, InviteFriendActivity::class.java))
                }
            }
            entity.isYearSummarize -> {
                // 去年终盘点页面
                if (ensureLoggedIn()) {
                    // Like the invite branch, the year-summary page is opened only after the login
                    // check passes, and sharing is off.
                    YearSummarizeActivity.startWebActivity(activity, url = entity.linkurl, showShare = false)
                }
            }
            entity.isToGameInventory -> {
                // 跳转游戏清单详情
                val intent = Intent(activity, InventoryDetailActivity::class.java)
                // The inventory detail page receives target_id under the "key_id" extra.
                intent.putExtra("key_id", entity.target_id)
                activity.startActivity(intent)
            }
        }
        // 静默请求 banner 接口，不显示加载和错误
        activity.launch<Any> {
            // The request runs after routing on every tap, so loading and error UI are turned off
            // to avoid drawing over the screen just opened.
            showLoading = false
            showError = false
            // Uses the banner's own id, not target_id; no response handling is attached here.
            request { ApiManager.getInstance().userService.getBannerDetail(entity.id) }
        }
    }
}
