/*
 * Handles a click on a server-driven dialog. It first reports the click using the dialog's id,
 * then opens the destination chosen by the DialogShowEntity flags. A destination is either an
 * activity started with target_id or jump_url, or an event posted on the event bus. The sign-in,
 * integral, SaveMoneyCard, invite and year-summary destinations open only when ensureLoggedIn
 * returns true; the others open without that check.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.invite.InviteFriendActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.utils.EventBusUtils

class DialogClickListener(val activity: Activity, val dialogShowEntity: DialogShowEntity) :View.OnClickListener{
    override fun onClick(v: View?) {
        // The report needs BaseActivity.launch. From any other Activity no report is sent, but the
        // navigation below still runs.
        if (activity is BaseActivity){
            // silent call made for every click on the dialog
            activity.launch<Any> {
                // The loading indicator and the error toast are turned off so the report shows
                // nothing to the user, and a failed report produces no toast.
                setShowLoading(false)
                setShowErrorToast(false)
                request { ApiManager.instance().gameApi().dialogClick(dialogShowEntity.id) }
            }
        }
        when{
            dialogShowEntity.isToRank ->{
                // Instead of starting an activity, this branch posts an event asking the main
                // screen to change its current item, with the value carried as the event's second
                // argument.
                EventBusUtils.postEvent(Event(Event.SET_MAIN_CURRENT_ITEM_EVENT, 3))

            }
            dialogShowEntity.isToGameDetail ->{
                GameDetailActivity.start(activity, dialogShowEntity.target_id)
            }
            dialogShowEntity.isToWeb ->{
                WebViewActivity.start(activity, url = dialogShowEntity.jump_url)
            }
            dialogShowEntity.isToCoupon ->{
                activity.startActivity(Intent(activity,AllCouponListActivity::class.java).putExtra("from",""))
            }
            dialogShowEntity.isToSignIn ->{
                if (ensureLoggedIn()){
                    activity.startActivity(Intent(activity, SignInActivity::class.java))
                }
            }
            dialogShowEntity.isToIntegral ->{
                if (ensureLoggedIn()){
                    activity.startActivity(Intent(activity, IntegralActivity::class.java))
                }
            }
            dialogShowEntity.isToIntegralShop ->{
                activity.startActivity(Intent(activity, IntegralShopActivity::class.java))
            }
            dialogShowEntity.isToSmcCard ->{
                if (ensureLoggedIn()){
                    activity.startActivity(Intent(activity, SaveMoneyCardActivity::class.java))
                }
            }
            dialogShowEntity.isToGamePostDetail ->{
                PostDetailActivity.start(activity, dialogShowEntity.target_id)
            }
            dialogShowEntity.isToGamePostTopic ->{
                GameTopicActivity.start(activity, dialogShowEntity.target_id)
            }
            dialogShowEntity.isToActivityDetail ->{
                // Opens the same web screen as the isToWeb branch, but with showShare set to
                // false.
                WebViewActivity.start(activity, url = dialogShowEntity.jump_url, showShare = false)
            }
            dialogShowEntity.isToTopicDetail ->{
                // isResourceTopic is checked before isUpTopic, so a dialog with both flags opens
                // the resource topic screen. background_color is passed through to each of the
                // three topic screens.
                if (dialogShowEntity.isResourceTopic){
                    MPResourceTopicDetailActivity.start(activity, dialogShowEntity.target_id,dialogShowEntity.background_color,"")
                }else if (dialogShowEntity.isUpTopic){
                    UpTopicDetailActivity.start(activity, dialogShowEntity.target_id,dialogShowEntity.background_color, dialog_title = "", dialog_content = dialogShowEntity.target_id)
                }else{
                    TopicDetailActivity.start(activity, dialogShowEntity.target_id,dialogShowEntity.background_color, dialog_title = "", dialog_content = dialogShowEntity.target_id)
                }
            }
            dialogShowEntity.isInviteFriend ->{
                if (ensureLoggedIn()){
                    activity.startActivity(Intent(activity, InviteFriendActivity::class.java))
                }
            }
            dialogShowEntity.isYearSummarize ->{
                if (ensureLoggedIn()){
                    // YearSummarizeActivity is used without an import, so it must be in this
                    // package. It receives jump_url with sharing turned off.
                    YearSummarizeActivity.startWebActivity(activity, url = dialogShowEntity.jump_url, showShare = false)
                }
            }
        }
    }
}
