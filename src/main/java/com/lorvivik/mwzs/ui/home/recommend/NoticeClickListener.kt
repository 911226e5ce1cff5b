/*
 * Opens the screen that a tapped marquee notice points to. The listener keeps the host activity
 * and uses it as the context for both tracking and navigation. On each tap it logs an event, then
 * checks the notice's flags in a fixed order and follows only the first one that is true, passing
 * along the notice's content and, for some screens, its title.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionListActivity
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeFactory
import com.lorvivik.mwzs.utils.AppUtils2

class NoticeClickListener(val activity: Activity) : MarqueeFactory.OnItemClickListener<ConstraintLayout, MainHomeEntity.NoticeEntity> {

    override fun onItemClick(view: View, holder: MarqueeFactory.ViewHolder<ConstraintLayout, MainHomeEntity.NoticeEntity>) {
        // Tracking runs before any routing, so a tap is logged even when no flag matches and
        // nothing opens.
        activity.trackContextEvent("Home_Fix_Module", mapOf("notice" to "点击"))
        // If a notice has several flags set, it follows the earliest branch, so reordering these
        // checks changes where it leads; the rank branch does nothing unless the host is a
        // MainActivity.
        holder.data.apply {
            if (isToGameDetailQu) {
                GameQuDetailActivity.start(activity, content)
            } else if (isToRank) {
                // Switch the main screen to its rank tab
                (activity as? MainActivity)?.switchTab(3)
            } else if (isToGameDetail) {
                GameDetailActivity.start2(activity, content)
            } else if (isToRichWeb) {
                // This opens the same screen as the plain web branch, except loadDataWithBaseUrl
                // is true; sharing is off in both.
                WebViewActivity.start(activity, title, content, showShare = false, loadDataWithBaseUrl = true)
            } else if (isToOutWeb) {
                AppUtils2.openOutWeb(activity, content)
            } else if (isToWeb) {
                WebViewActivity.start(activity, title, content, showShare = false)
            } else if (isToQuestionList) {
                QuestionListActivity.start(activity, content, title)
            } else if (isToQuestionDetail) {
                QuestionDetailActivity.start(activity, content)
            } else if (isToAllCouponList) {
                activity.startActivity(Intent(activity, AllCouponListActivity::class.java))
            } else if (isToGameDetailCouponList) {
                // This opens the same screen as the isToGameDetail branch, with couponList set;
                // that earlier check wins when both flags hold.
                GameDetailActivity.start2(activity, content, couponList = true)
            } else if (isToPostDetail) {
                // This is the last check; with no true flag, the tap only records the event.
                PostDetailActivity.start(activity, content)
            }
        }
    }
}
