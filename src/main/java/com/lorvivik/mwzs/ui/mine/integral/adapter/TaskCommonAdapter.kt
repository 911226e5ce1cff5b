/*
 * Renders a generic list of points tasks, each with an image, a title, a reward, optional daily
 * progress and one action button. A tap on a row opens the game detail screen only for today's
 * recommended game. A tap on the button goes to the TaskActionListener given at construction,
 * together with the button, the position and the task. convert fills in the texts and
 * visibilities, then bindButton picks the button's label, colors and enabled state from the task's
 * flags.
 */
package com.lorvivik.mwzs.ui.mine.integral.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener

/**
 * integralCallback is captured by the click lambda in init rather than stored as a field.
 * progressEnabled lets the daily progress label show for any task type that passes the other
 * checks.
 */
class TaskCommonAdapter(
    integralCallback: TaskActionListener?,
    private val progressEnabled: Boolean = false
) :
    BaseSingleItemAdapter<TaskEntity>(R.layout.item_sign_in_task) {
    init {
        setOnItemClickListener { adapter, view, position ->
            val entity = getData()[position]

            // Row taps on every other task type are ignored.
            if (entity.isTodayGameRecommend) {
                GameDetailActivity.Launcher.start2(mContext, entity.game_info.id)
            }
        }

        // Only R.id.button is registered as a clickable child, so the cast to RTextView holds.
        setOnItemChildClickListener { adapter, view, position ->
            integralCallback?.onActionClick(view as RTextView, position, getData()[position])
        }
    }

    override fun convert(helper: BaseViewHolder, item: TaskEntity) {
        // A today-sign-in task or a claimed share-app task shows only its name in
        // tv_center_content and hides the reward block, and every other task gets the opposite.
        // The progress label is made visible or invisible (keeping its space) for the listed task
        // types or when progressEnabled is set. It is never shown for share-app tasks or when
        // daily_reward_nums is the string 0. For example, completion_nums 2 and daily_reward_nums
        // 5 give 今日完成2/5.
        helper.loadImage(R.id.image, item.img_url)
            .setText(R.id.tv_title, item.task_name)
            .setGone(R.id.tv_center_content, item.isTodaySignInTask || (item.isShareAppTask && item.isCompleteTaskGetIntegral))
            .setGone(R.id.ll_task_content, !(item.isTodaySignInTask || (item.isShareAppTask && item.isCompleteTaskGetIntegral)))
            .setText(R.id.tv_center_content, item.task_name)
            .setText(R.id.tv_content, "+${item.amounts}魔豆")
            .setTextColor(R.id.tv_content, getColorRes(R.color.color_FA6400))
            .setGone(R.id.tv_complete_task_un_get_integral, item.isCompleteTaskUnGetIntegral) // 完成任务未领取积分
            .setText(R.id.tv_complete_task_un_get_integral, "+${item.amounts}")
            .addOnClickListener(R.id.button)
            .setVisible(
                R.id.tv_task_progress,
                (progressEnabled || item.buyMonthSMC || item.buyWeekSMC || item.isSpeedUpAreaDownloadGame || item.isWatchVideoTask ||
                item.isPlayOnlineGameTask || item.isPlayOfflineGameTask || item.isGetCouponTask || item.isPay100MoneyTask || item.isPayAnyMoneyTask)
                        && !item.isShareAppTask && item.daily_reward_nums != "0"
            )
            .setText(R.id.tv_task_progress, "今日完成${item.completion_nums}/${item.daily_reward_nums}")

        bindButton(helper, item)
    }

    /**
     * 绑定按钮
     */
    private fun bindButton(
        holder: BaseViewHolder,
        entity: TaskEntity
    ) {
        with(holder.getView<RTextView>(R.id.button)) {
            // Order matters here. Sign-in and share-app tasks stay tappable whatever their
            // completion state, and a claimable reward takes priority over every type-specific
            // label below.
            when {
                entity.isTodaySignInTask -> { // 去签到
                    isEnabled = true
                    helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    helper.setTextColorNormal(getColorRes(R.color.white))
                    text = "去签到"
                }
                entity.isShareAppTask -> { // 分享APP
                    isEnabled = true
                    helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    helper.setTextColorNormal(getColorRes(R.color.white))
                    text = "分享"
                }
                entity.isCompleteTaskUnGetIntegral -> { // 完成任务未领取积分
                    text = "领取魔豆"
                    helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    helper.setTextColorNormal(getColorRes(R.color.white))
                    isEnabled = true
                }
                entity.isCompleteTaskGetIntegral -> {  // 完成任务已领取积分
                    text = "已完成"
                    isEnabled = false
                    // The button is disabled here, so its colors go to the disabled state rather
                    // than the normal one.
                    helper.setBackgroundColorUnable(getColorRes(R.color.color_AED4FF))
                    helper.setTextColorUnable(getColorRes(R.color.white))
                }
                // Comment and payment tasks that are neither claimable nor claimed show as
                // unfinished and can't be tapped.
                entity.isGameCmtOrReplyTask || entity.isPayAnyMoneyTask || entity.isPay100MoneyTask -> {
                    text = "未完成"
                    isEnabled = false
                    helper.setBackgroundColorUnable(getColorRes(R.color.color_F3F3F3))
                    helper.setTextColorUnable(getColorRes(R.color.color_BDBDBD))
                }
                else -> {
                    // Every remaining task is tappable, and its label comes from the first
                    // matching type flag, defaulting to 去完成.
                    isEnabled = true
                    helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    helper.setTextColorNormal(getColorRes(R.color.white))

                    text = when {
                        entity.isWatchVideoTask -> "观看视频"
                        entity.isBindMobileTask -> "绑定手机"
                        entity.isRealNameTask -> "去认证"
                        entity.isSetNickTask -> "去设置"
                        entity.isUploadResourceTask -> "去上传"
                        entity.isOpenSubscriptionTask -> "立即开启"
                        entity.isUpdateAppTask -> "立即升级"
                        entity.isGetCouponTask -> "去领券"
                        entity.isTodaySignInTask -> "去签到"
                        // Offline play, online play and today's recommended game all use the
                        // try-play label.
                        entity.isPlayOfflineGameTask || entity.isPlayOnlineGameTask || entity.isTodayGameRecommend -> "去试玩"

                        else -> "去完成"
                    }
                }
            }
        }
    }
}
