/*
 * Handles a tap on one home banner: it first reports the tap through trackContextEvent, then opens
 * the screen that the banner's flags select. HomeBTBannerAdapter builds one instance per bound
 * banner item, so the entity, its position and the host activity stay fixed for that item. Flags
 * are checked in a fixed order and the first true one wins, so a banner with several flags set
 * only reaches the earliest branch.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.app.Activity
import android.content.Intent
import android.view.View

import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpTagFilterActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.post.MoTanActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.guide.SMCGuideActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 *
 * @Description: banner点击事件
 */
class BannerClickListener(
    val index: Int,
    val activity: Activity,
    val entity: HomeBannerEntity,
    private val firstExtra: String? = null,
    private val secondExtra: String? = null,
    private val eventId: String = "",
    private val eventKey: String = "bannerName"
) : View.OnClickListener {
    /**
     * Tracking runs before any navigation, so every tap is reported, even when no flag matches or
     * a launch call throws.
     */
    override fun onClick(view: View?) {
        // The map always holds exactly one entry, keyed by eventKey, whose value is poster_title
        // as text; if the title were null, toString would give the text null.
        activity.trackContextEvent(eventId,
            hashMapOf(
                eventKey to entity.poster_title.toString()
            )
        )


        if (entity.isToGameDetail) {
            GameDetailActivity.Launcher.start2(activity, entity.target_id)
        } else if (entity.isToOutWeb) {
            AppUtils2.openUrl(activity, entity.linkurl)
        } else if (entity.isToQQGroup) {
            AppUtils2.joinQQGroup(activity, entity.qq_key)
        } else if (entity.isToWebView) {
            WebViewActivity.start(
                activity, entity.alt, entity.linkurl,
                showShare = true
            )
        } else if (entity.isToTopicDetail) {
            // Topic banners pick one of three detail screens: resource topics are checked before
            // up topics, and any other topic falls through to TopicDetailActivity. All three
            // receive the source label BTBanner and the title as text.
            if (entity.isResourceTopic) {
                MPResourceTopicDetailActivity.start(
                    activity,
                    entity.target_id,
                    entity.background_color,
                    "BTBanner",
                    entity.poster_title.toString()
                )
            } else if (entity.isUpTopic) {
                UpTopicDetailActivity.start(
                    activity,
                    entity.target_id,
                    entity.background_color,
                    extraFrom = "BTBanner",
                    extraId = entity.poster_title.toString()
                )
            } else {
                TopicDetailActivity.start(
                    activity,
                    entity.target_id,
                    entity.background_color,
                    extraFrom = "BTBanner",
                    extraId = entity.poster_title.toString()
                )
            }
        } else if (entity.isToTagList) {
            FrgContainerTitleActivity.startWithBundle(
                activity,
                TagGameFilterListFragment::class.java.name,
                entity.poster_title.toString(),
                TagGameFilterListFragment.createArguments(entity.target_id)
            )
        } else if (entity.isToRank) {
            // A target_id that is not a whole number parses to 0, which falls outside both checks
            // below and leads to tab index 0.
            val rankType = entity.target_id.toIntOrNull() ?: 0
            // Examples: "8" parses to 8, inside 7..9, so tab index 1. "1" is outside that range
            // and reaches tab index 1 only through the string check. "01" parses to 1 but fails
            // the string check, so tab index 0.
            if (rankType in 7..9 || entity.target_id == "1"){
                // Both branches set the static fields before the tab switch and the event post, so
                // both see the new values. The switch casts activity to MainActivity, which throws
                // ClassCastException for any other activity.
                MainRankFragment.initialTabIndex = 1
                MainRankFragment.selectedRankType = entity.target_id
            }else{
                MainRankFragment.initialTabIndex = 0
                MainRankFragment.selectedRankType = entity.target_id
            }
            (activity as MainActivity).selectTab(3)
            // The event carries the raw target_id string, not the parsed number.
            EventBusUtils.postEvent(Event(Event.TO_MAIN_RANK_EVENT,entity.target_id),true)
        } else if (entity.isToAllCouponList) {
            activity.startActivity(Intent(activity, AllCouponListActivity::class.java).putExtra("from","BT_Banner"))
        } else if (entity.isToGameDetailCouponList) {
            // This opens the same screen as the first branch, with the coupon flag set.
            GameDetailActivity.Launcher.start2(
                activity,
                entity.target_id,
                coupon = true
            )
        } else if (entity.isToSmcGuide) {
            activity.startActivity(Intent(activity, SMCGuideActivity::class.java))
        } else if (entity.isToUserWeb) {
            // Unlike the plain web view branch, this one is not shared.
            WebViewActivity.start(
                activity, entity.alt, entity.linkurl,
            )
        } else if (entity.isToSpeedUpTagFilter) {
            activity.startActivity(Intent(activity, GameSpeedUpTagFilterActivity::class.java))
        } else if (entity.isToPlatCoinBuy) {
            activity.startActivity(Intent(activity, PlatCoinRechargeActivity::class.java))
        } else if (entity.isToIntegralShop) {
            activity.startActivity(Intent(activity, IntegralShopActivity::class.java))
        } else if (entity.isToMoTan) {
            activity.startActivity(Intent(activity, MoTanActivity::class.java))
        }else if (entity.isToGamePostDetail) {
            // This is the last branch; a banner with no matching flag opens nothing.
            PostDetailActivity.start(activity, entity.target_id)
        }
    }
}
