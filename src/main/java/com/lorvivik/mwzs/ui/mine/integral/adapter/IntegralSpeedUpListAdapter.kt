/*
 * Binds each TaskEntity row for a speed-up task list. convert fills the icon, the title or
 * centered text, the "+N minutes" subtitle and a daily progress counter, then calls
 * updateButtonState last to set the action button's label, colors and enabled state. A tap on the
 * whole row opens the game detail screen only for today's recommended game task. A tap on the
 * action button is passed to the TaskActionListener. compactMode makes the progress counter show
 * for every task type, except share tasks and tasks whose daily limit is "0".
 */
package com.lorvivik.mwzs.ui.mine.integral.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener

/**
 * When taskActionListener is null, action-button taps do nothing; row taps still open game detail.
 */
class IntegralSpeedUpListAdapter(
    taskActionListener: TaskActionListener?,
    private val compactMode: Boolean = false
) :
    BaseSingleItemAdapter<TaskEntity>(
        R.layout.item_sign_in_task
    ) {
    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (item.isTodayGameRecommend) {
                GameDetailActivity.start(mContext, item.game_info.id)
            }
        }
        // Child clicks arrive only for views registered with addOnClickListener in convert, which
        // is tv_action alone, so the cast to RTextView holds.
        setOnItemChildClickListener { _, view, position ->
            taskActionListener?.onActionClick(
                view as RTextView, position,
                data[position]
            )
        }
    }

    private fun updateButtonState(holder: BaseViewHolder, item: TaskEntity) {
        val btn = holder.getView<RTextView>(R.id.tv_action)
        // Completion state is checked before task type. A finished payment or comment task
        // therefore shows the claim or done state instead of the disabled "unfinished" state.
        when {
            item.isCompleteTaskUnGetIntegral -> {
                btn.text = "领取时长"
                btn.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                btn.helper.setTextColorNormal(getColorRes(R.color.white))
                btn.isEnabled = true
            }
            item.isCompleteTaskGetIntegral -> {
                btn.text = "已完成"
                btn.isEnabled = false
                // The button is disabled, so the unable color set is the one that applies here.
                btn.helper.setBackgroundColorUnable(getColorRes(R.color.color_AED4FF))
                btn.helper.setTextColorUnable(getColorRes(R.color.white))
            }
            // Comment/reply and payment tasks can't be started from this button, so they stay
            // disabled in grey until their completion flags change.
            item.isGameCmtOrReplyTask || item.isPayAnyMoneyTask
                    || item.isPay100MoneyTask -> {
                btn.text = "未完成"
                btn.isEnabled = false
                btn.helper.setBackgroundColorUnable(getColorRes(R.color.color_F3F3F3))
                btn.helper.setTextColorUnable(getColorRes(R.color.color_BDBDBD))
            }
            else -> {
                btn.isEnabled = true
                btn.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                btn.helper.setTextColorNormal(getColorRes(R.color.white))
                // The first matching type flag picks the label, and any type not listed gets the
                // generic "go complete" text.
                btn.text = when {
                    item.isWatchVideoTask -> "观看视频"
                    item.isBindMobileTask -> "绑定手机"
                    item.isRealNameTask -> "去认证"
                    item.isSetNickTask -> "去设置"
                    item.isUploadResourceTask -> "去上传"
                    item.isOpenSubscriptionTask -> "立即开启"
                    item.isUpdateAppTask -> "立即升级"
                    item.isGetCouponTask -> "去领券"
                    item.isTodaySignInTask -> "去签到"
                    item.isPlayOfflineGameTask || item.isPlayOnlineGameTask
                            || item.isTodayGameRecommend -> "去试玩"
                    else -> "去完成"
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: TaskEntity) {
        // setGone shows the view on true and removes it on false. The claim badge is therefore
        // always removed, and exactly one of tv_center_content and ll_content shows: the centered
        // title for sign-in tasks and claimed share tasks, the full content block otherwise.
        helper.loadImage(R.id.image, item.img_blue_url)
            .setText(R.id.tv_title, item.task_name)
            .setGone(R.id.tv_complete_task_un_get_integral, false)
            .setGone(
                R.id.tv_center_content,
                item.isTodaySignInTask || (item.isShareAppTask && item.isCompleteTaskGetIntegral)
            )
            .setGone(
                R.id.ll_content,
                !item.isTodaySignInTask && !(item.isShareAppTask && item.isCompleteTaskGetIntegral)
            )
            .setText(R.id.tv_center_content, item.task_name)
            .setText(R.id.tv_subtitle, "+${item.amounts}分钟加速")
            .setTextColor(R.id.tv_subtitle, getColorRes(R.color.color_FA6400))
            .addOnClickListener(R.id.tv_action)
            .setVisible(
                R.id.tv_task_progress,
                (compactMode || item.buyMonthSMC || item.buyWeekSMC
                        || item.isSpeedUpAreaDownloadGame || item.isWatchVideoTask
                        || item.isPlayOnlineGameTask || item.isPlayOfflineGameTask
                        || item.isGetCouponTask || item.isPay100MoneyTask
                        || item.isPayAnyMoneyTask) && !item.isShareAppTask
                        && item.daily_reward_nums != "0"
            )
            .setText(
                R.id.tv_task_progress,
                "今日完成" + item.completion_nums + "/" + item.daily_reward_nums
            )
        // This block overrides the chained setVisible and setText on tv_task_progress. Monthly and
        // weekly purchase tasks always show a bare count. Every other task reuses the same
        // condition, with those two flags known to be false, and becomes INVISIBLE so it keeps its
        // space. Example: completion_nums 2 and daily_reward_nums "5" give "今日完成2/5", while a
        // limit of "0" hides it.
        val progressTextView = helper.getView<TextView>(R.id.tv_task_progress)
        if (item.buyMonthSMC || item.buyWeekSMC) {
            progressTextView.visible()
            progressTextView.text = "今日完成" + item.completion_nums
        } else {
            progressTextView.setVisibleOrInvisible(
                (compactMode || item.isSpeedUpAreaDownloadGame || item.isWatchVideoTask
                        || item.isPlayOnlineGameTask || item.isPlayOfflineGameTask
                        || item.isGetCouponTask || item.isPay100MoneyTask
                        || item.isPayAnyMoneyTask) && !item.isShareAppTask && item.daily_reward_nums != "0"
            )
            progressTextView.text =
                "今日完成" + item.completion_nums + "/" + item.daily_reward_nums
        }
        // Runs after the text views are bound and styles only tv_action.
        updateButtonState(helper, item)
    }
}
