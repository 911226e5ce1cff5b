/*
 * Builds and shows three sign-in dialogs through CustomDialog.Builder: a success dialog with
 * optional reward-video doubling, a 14- or 21-day streak dialog, and a reminder confirmation. Each
 * dialog wires its views inside withOnShowBlock, whose receiver is the dialog interface used to
 * dismiss it. The success dialog shares a boolean flag between its OK button and its dismiss
 * listener. Because of that flag, the streak callback runs on any dismissal except one started by
 * OK. Callers get button clicks through lambdas, while the dialogs only dismiss and pass the
 * clicked View on.
 */
package com.lorvivik.mwzs.ui.mine.signin

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.RewardAdRouter
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.SignInInfoEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setDrawableLeft as setLeftDrawable
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.SpanUtils
import kotlin.jvm.internal.Ref
import com.google.gson.JsonObject

object SignInDialogs {

    /**
     * 签到完成 dialog
     */
    fun showSignInSuccessDialog(activity: BaseActivity, signingInfo: SignInInfoEntity, onShow14Or21DialogCloseClickListener: () -> Unit, okClickListener: (View) -> Unit) {

        // Mutable holder shared by the OK click closure and the dismiss listener closure. It
        // starts true, so closing by the icon or any other route triggers the streak callback.
        val canShow14Or21Dialog = Ref.BooleanRef()

        canShow14Or21Dialog.element = true

        CustomDialog.Builder(activity)
                .withWidthRatio(0.82f)
                .withLayoutId(R.layout.dialog_sign_in_success)
                .withThemeResId(R.style.dialog_bg_transparent)
                .withOnShowBlock { view ->
                    val dialogInterface = this
                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialogInterface.dismiss() }
                    // This is the default label, and it is replaced below when the reward was
                    // already doubled.
                    view.findViewById<TextView>(R.id.tv_double).text = signingInfo.video_awards_msg.toString()
                    // Already doubled: the button is disabled, greyed, has its icon removed and
                    // shows video_awards_msg_has. No click listener is attached in this branch.
                    if (signingInfo.isDoubleSuccess) {
                        view.findViewById<TextView>(R.id.tv_double).isEnabled = false
                        view.findViewById<TextView>(R.id.tv_double).setTextColor(getColorRes(R.color.color_BDBDBD))
                        view.findViewById<RFrameLayout>(R.id.fl_double).helper.setBackgroundColorNormal(Color.parseColor("#F4F6F8"))
                        view.findViewById<TextView>(R.id.tv_double).setLeftDrawable(null)
                        view.findViewById<TextView>(R.id.tv_double).text = signingInfo.video_awards_msg_has
                    } else {
                        // Not yet doubled: a click first records the tracking event and then plays
                        // a reward video.
                        view.findViewById<TextView>(R.id.tv_double).setOnClickListener {
                            // 签到翻倍
                            activity.trackActivityEventData("Home_My_And_Homepage", mapOf("Mine_basicFunction_clicks" to "签到翻倍领取"))

                            val params = JsonObject()
                            // The params object carries the sign-in video task id to the reward ad
                            // loader.
                            params.addProperty("task_id", signingInfo.video_task_id)

                            // The ad position from the cached init config is null when no config
                            // is cached. The lambda receives isVerify, and on false nothing
                            // changes, so the button stays clickable for another try.
                            RewardAdRouter.loadReward(
                                    activity,
                                    "YOUR_REWARD_AD_CODE_ID",
                                    "YOUR_REWARD_AD_POS_ID",
                                    AppConfig.getCachedInitConfig()?.video_config?.adsense_sign_in,
                                    params
                            ) { isVerify ->

                                if (isVerify) {
                                    // This applies the same greyed state as the already-doubled
                                    // branch. It updates the open dialog in place once the reward
                                    // is verified.
                                    view.findViewById<TextView>(R.id.tv_double).isEnabled = false
                                    view.findViewById<TextView>(R.id.tv_double).setTextColor(getColorRes(R.color.color_BDBDBD))
                                    view.findViewById<RFrameLayout>(R.id.fl_double).helper.setBackgroundColorNormal(Color.parseColor("#F4F6F8"))
                                    view.findViewById<TextView>(R.id.tv_double).setLeftDrawable(null)
                                    view.findViewById<TextView>(R.id.tv_double).text = signingInfo.video_awards_msg_has
                                }
                            }
                        }
                    }
                    // The label depends on isSubscription, but both cases go through onOkClicked.
                    // What follows is left to the caller's okClickListener.
                    view.findViewById<RTextView>(R.id.tv_ok).text = if (signingInfo.isSubscription) {
                        "赚更多积分"
                    } else {
                        "立即开启提醒"
                    }
                    view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener { v ->
                        onOkClicked(canShow14Or21Dialog, dialogInterface, okClickListener, v)
                    }
                    // Builds styled text from three pieces: a plus sign shown smaller, the bold
                    // today_amount, and the unit shown at half size.
                    view.findViewById<TextView>(R.id.tv_integral_num).text = SpanUtils.with("+")
                            .setProportion(0.7f).append(signingInfo.today_amount.toString())
                            .setBold().append("魔豆").setProportion(0.5f).create()

                    // Tomorrow's amount is shown in orange, followed by the unit.
                    view.findViewById<TextView>(R.id.tv_tomorrow_integral_num).text = SpanUtils.with(signingInfo.tomorrow_amount.toString())
                            .setForegroundColor(getColorRes(R.color.orange))
                            .append("魔豆").create()
                }
                .show()
                .apply {
                    // Attached to the dialog returned by show(), so it runs on every dismissal,
                    // whether by close icon, OK or system cancel.
                    setOnDismissListener {
                        //是否应该显示获取14天或21天奖励
                        if (canShow14Or21Dialog.element) {
                            onShow14Or21DialogCloseClickListener.invoke()
                        }
                    }

                }
    }

    /**
     * The flag is cleared before dismiss so the dismiss listener skips the streak callback. Then
     * the caller's listener receives the clicked view.
     */
    private fun onOkClicked(canShow14Or21Dialog: Ref.BooleanRef, dialogInterface: DialogInterface, okClickListener: (View) -> Unit, v: View) {
        canShow14Or21Dialog.element = false
        dialogInterface.dismiss()
        okClickListener.invoke(v)
    }

    /**
     * 连续签到 14 天或 21 天奖励 dialog
     */
    fun showContinueSuccessDialog(activity: Activity,
                                  is14Day: Boolean,
                                  getIntegralClickListener: (View) -> Unit) {

        // Full width, heavily dimmed, and not closable by back or outside touch. Only the close
        // icon or the button can leave it.
        CustomDialog.Builder(activity)
                .withWidthRatio(1F)
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withDimAmount(0.89f)
                .withLayoutId(R.layout.dialog_sign_in_continue_success)
                .withThemeResId(R.style.dialog_bg_transparent)
                .withOnShowBlock { view ->
                    val dialogInterface = this

                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialogInterface.dismiss() }

                    // is14Day selects the background art, and false always means the 21-day image.
                    view.findViewById<ImageView>(R.id.iv_bg).setImageResource(if (is14Day) R.drawable.bg_dialog_sign_continue_14 else R.drawable.bg_dialog_sign_continue_21)

                    view.findViewById<Button>(R.id.btn_get_integral).setOnClickListener { v ->
                        onGetIntegralClicked(dialogInterface, getIntegralClickListener, v)
                    }
                }
                .show()


    }

    /**
     * Dismisses first, then hands the clicked view to the caller, mirroring onOkClicked but
     * without any flag.
     */
    private fun onGetIntegralClicked(dialogInterface: DialogInterface, getIntegralClickListener: (View) -> Unit, v: View) {
        dialogInterface.dismiss()
        getIntegralClickListener.invoke(v)
    }

    /**
     * rewardArrived, default false, adds a reward-arrived line before the daily 19:00 reminder
     * text.
     */
    fun showOpenNotifyDialog(activity: Activity, rewardArrived: Boolean = false) {
        CustomDialog.Builder(activity)
                .withThemeResId(R.style.dialog_bg_transparent)
                .withWidthRatio(0.83F)
                .withCancelable(false)
                .withLayoutId(R.layout.dialog_sign_in_open_notify)
                .withOnShowBlock { view ->
                    val dialogInterface = this
                    view.findViewById<TextView>(R.id.tv_msg).text = if (rewardArrived)
                        "奖励已到账\n每日19点将提醒你进行签到！加油喔~"
                    else
                        "每日19点将提醒你进行签到！加油喔~"

                    // The only exit from this non-cancelable dialog. It just dismisses and invokes
                    // no callback.
                    view.findViewById<RTextView>(R.id.tv_pos).setOnClickListener { dialogInterface.dismiss() }
                }
                .show()

    }
}
