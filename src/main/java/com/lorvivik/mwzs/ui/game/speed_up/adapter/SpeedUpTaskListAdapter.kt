/*
 * Each row shows one TaskEntity: icon, title, reward minutes, today's progress and an action
 * button. Tapping a row opens game detail only for today's game recommendation. Tapping the button
 * passes the RTextView, its position and the entity to the TaskActionListener. convert fills in
 * the fixed fields and the progress text first, then updateActionButton sets the button's label
 * and enabled state from the task's completion flags and its type.
 */
package com.lorvivik.mwzs.ui.game.speed_up.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.setImageSource as loadImageUrl
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener

/**
 * Here showTitle only widens when the progress text is shown. actionListener is captured by the
 * click lambda in init and is not kept as a property.
 */
class SpeedUpTaskListAdapter constructor(actionListener: TaskActionListener?, private val showTitle: Boolean = false) : BaseSingleItemAdapter<TaskEntity>(R.layout.item_speed_up_task_list) {

    init {
        setOnItemClickListener { adapter, view, position ->
            val taskEntity = data[position]
            // Other tasks do nothing on a row tap. Only their button reacts.
            if (taskEntity.isTodayGameRecommend) { // 游戏推荐，点击进入游戏详情
                GameDetailActivity.start(mContext, taskEntity.game_info.id)
            }
        }
        // btn_start_task is the only registered child, and convert reads it as an RTextView, so
        // the cast holds for these clicks.
        setOnItemChildClickListener { adapter, view, position ->
            actionListener?.onActionClick(view as RTextView, position, data[position] as TaskEntity)
        }
    }

    private fun updateActionButton(helper: BaseViewHolder, item: TaskEntity) {
        val actionButton = helper.getView<RTextView>(R.id.btn_start_task)
        // Completion states are checked first. So a finished comment or payment task shows claim
        // or done, not the disabled not-done state.
        when {
            item.isCompleteTaskUnGetIntegral -> {//任务完成未领取积分
                actionButton.text = "领取时长"
                actionButton.isEnabled = true
            }
            item.isCompleteTaskGetIntegral -> {//任务完成已经领取积分
                actionButton.text = "已完成"
                actionButton.isEnabled = false
            }
            // Unfinished comment and payment tasks get a disabled button, so they cannot be
            // started from here.
            item.isGameCmtOrReplyTask || item.isPayAnyMoneyTask || item.isPay100MoneyTask -> {
                actionButton.text = "未完成"
                actionButton.isEnabled = false
            }
            else -> {//开始任务或者继续任务
                actionButton.isEnabled = true
                // The first matching type picks the label, and any unlisted type falls through to
                // the generic complete label.
                actionButton.text = when {
                    item.isWatchVideoTask -> {
                        "观看视频"
                    }
                    item.isBindMobileTask -> {
                        "绑定手机"
                    }
                    item.isRealNameTask -> {
                        "去认证"
                    }
                    item.isSetNickTask -> {
                        "去设置"
                    }
                    item.isUploadResourceTask -> {
                        "去上传"
                    }
                    item.isOpenSubscriptionTask -> {
                        "立即开启"
                    }
                    item.isUpdateAppTask->{
                        "立即升级"
                    }
                    item.isGetCouponTask -> {
                        "去领券"
                    }
                    item.isTodaySignInTask -> {
                        "去签到"
                    }
                    item.isPlayOfflineGameTask || item.isPlayOnlineGameTask || item.isTodayGameRecommend -> {
                        "去试玩"
                    }
                    else -> {
                        "去完成"
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: TaskEntity) {
        helper.loadImageUrl(R.id.image, item.img_url)
                .setText(R.id.tv_title, item.task_name)
                .setGone(R.id.tv_center_content, item.isTodaySignInTask || item.isShareAppTask && item.isCompleteTaskGetIntegral)
                .setGone(R.id.ll_task_speed, !item.isTodaySignInTask && !(item.isShareAppTask && item.isCompleteTaskGetIntegral))
                .setText(R.id.tv_center_content, item.task_name)
                .setText(R.id.tv_task_speed, "+${item.amounts}分钟加速")
                .addOnClickListener(R.id.btn_start_task)
        val tvTaskProgress = helper.getView<TextView>(R.id.tv_task_progress)
        // Weekly or monthly subscribers always see a plain completed count, with no daily limit.
        if (item.buyMonthSMC || item.buyWeekSMC) {
            tvTaskProgress.setVisible()
            tvTaskProgress.text = "今日完成${item.completion_nums}"
        } else {
            // Otherwise the progress text shows only for the listed task kinds, or when showTitle
            // is true. It never shows for share tasks or when the daily limit is "0". For example,
            // a watch-video task with completion_nums 1 and daily_reward_nums "3" shows 1/3.
            tvTaskProgress.setVisibleOrInvisible(
                    (showTitle
                            || item.isSpeedUpAreaDownloadGame
                            || item.isWatchVideoTask
                            || item.isPlayOnlineGameTask
                            || item.isPlayOfflineGameTask
                            || item.isGetCouponTask
                            || item.isPay100MoneyTask
                            || item.isPayAnyMoneyTask)
                            && !item.isShareAppTask && item.daily_reward_nums != "0"
            )
            // The text is set even when the view is hidden, so it is never left over from a
            // recycled row.
            tvTaskProgress.text = "今日完成${item.completion_nums}/${item.daily_reward_nums}"
        }
        this.updateActionButton(helper, item)
    }
}
