/*
 * Shows one row per task category, and each row holds a nested vertical list of that category's
 * tasks. The inner adapter is picked per row: a sign-in adapter, a download-game adapter, or
 * TaskCommonAdapter for all other categories. taskClickListener is shared with the inner adapters.
 * The sign-in adapter reads it when a click happens. TaskCommonAdapter receives its value only
 * when the row binds. A listener set after the rows have bound therefore reaches sign-in taps but
 * not common-task taps until those rows rebind.
 */
package com.lorvivik.mwzs.ui.mine.integral.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.IntegralTaskEntity
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitles
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener
import com.lorvivik.mwzs.ui.witget.download.task.TaskDownloadTextView

class IntegralTaskAdapter : BaseSingleItemAdapter<IntegralTaskEntity>(R.layout.item_integral_task) {

    /**
     * Read by the inner classes through the outer instance; null means action taps are dropped.
     */
    private var taskClickListener: TaskActionListener? = null

    override fun convert(helper: BaseViewHolder, item: IntegralTaskEntity) {
        helper.setText(R.id.tv_classify_name, item.classify_name)

        val rvSubTask = helper.getView<RecyclerView>(R.id.rv_sub_task)
        // Disabling nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        rvSubTask.isNestedScrollingEnabled = false
        rvSubTask.layoutManager = LinearLayoutManager(mContext)
        // A new adapter and layout manager are built on every bind. A recycled row therefore never
        // keeps the previous category's adapter type or data.
        val subAdapter = when {
            item.isSignInTask -> SignInTaskAdapter()
            item.isDownloadTask -> DownloadTaskAdapter()
            else -> TaskCommonAdapter(taskClickListener)
        }
        subAdapter.setNewData(item.task)
        rvSubTask.adapter = subAdapter
    }

    /**
     * Call this before data is bound so common-task rows receive the listener.
     */
    fun setOnTaskActionListener(listener: TaskActionListener?) {
        taskClickListener = listener
    }

    /**
     * 签到任务
     */
    private inner class SignInTaskAdapter : BaseSingleItemAdapter<TaskEntity>(
        R.layout.item_sign_in_task
    ) {
        init {
            // Only tv_action is registered for child clicks, so the view is always the action
            // RTextView.
            setOnItemChildClickListener { _, view, position ->
                taskClickListener?.onActionClick(
                    view as RTextView, position,
                    data[position]
                )
            }
        }

        private fun updateSignInButton(helper: BaseViewHolder, item: TaskEntity) {
            val btn = helper.getView<RTextView>(R.id.tv_action)
            // Order matters: unclaimed reward first, then claimed reward, then already signed in
            // today, and otherwise ready to sign in or watch.
            when {
                item.isCompleteTaskUnGetIntegral -> {
                    btn.text = "领取魔豆"
                    btn.isEnabled = true
                    btn.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    btn.helper.setTextColorNormal(getColorRes(R.color.white))
                }
                item.isCompleteTaskGetIntegral -> {
                    // After claiming, a video sign-in task shows "come back tomorrow" in grey.
                    // Other sign-in tasks show "done" in light blue.
                    btn.text = if (item.isSignVideoTask) "明日再来" else "已完成"
                    btn.isEnabled = false
                    btn.helper.setBackgroundColorNormal(if (item.isSignVideoTask) getColorRes(R.color.color_F3F3F3) else getColorRes(R.color.color_AED4FF))
                    btn.helper.setTextColorNormal(if (item.isSignVideoTask) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.white))
                }
                item.isSignIn -> {
                    btn.text = "明日再来"
                    btn.isEnabled = false
                    btn.helper.setBackgroundColorNormal(getColorRes(R.color.color_F3F3F3))
                    btn.helper.setTextColorNormal(getColorRes(R.color.color_BDBDBD))
                }
                else -> {
                    btn.isEnabled = true
                    btn.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                    btn.helper.setTextColorNormal(getColorRes(R.color.white))
                    btn.text = if (item.isSignVideoTask) "观看视频" else "立即签到"
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: TaskEntity) {
            // The amount badge is visible only while a reward is waiting to be claimed.
            helper.loadImage(R.id.image, item.img_url)
                .setText(R.id.tv_title, item.task_name)
                .setGone(R.id.tv_complete_task_un_get_integral, item.isCompleteTaskUnGetIntegral)
                .setText(R.id.tv_complete_task_un_get_integral, "+${item.amounts}")
                .setText(
                    R.id.tv_subtitle, if (item.isSignVideoTask) item.task_subtitle else
                        com.lorvivik.mwzs.utils.SpanUtils.with("已连续签到")
                            .append("${item.sign_count}/${if (item.isSignIn14DayTask) 14 else 21}")
                            .foregroundColor(getColorRes(R.color.color_FA6400))
                            .append("天，")
                            .append("+${item.amounts}魔豆")
                            .foregroundColor(getColorRes(R.color.color_FA6400))
                            .create()
                )
                .addOnClickListener(R.id.tv_action)
            updateSignInButton(helper, item)
        }
    }

    /**
     * 下载任务
     */
    private inner class DownloadTaskAdapter : BaseSingleItemAdapter<TaskEntity>(
        R.layout.item_sign_in_task_download
    ) {
        init {
            // Every row tap, including one on the row outside the download button, opens detail
            // for the task's game.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                GameDetailActivity.start(mContext, item.game_info.id)
            }
        }

        override fun convert(helper: BaseViewHolder, item: TaskEntity) {
            helper.loadRoundedImage(R.id.iv_image, item.game_info.thumb)
                .setTitles(
                    R.id.tv_title,
                    "${item.game_info.title_one}", "${item.game_info.title_two}"
                )
                .setText(R.id.tv_subtitle, item.game_info.onedesc)
                .setText(
                    R.id.tv_sub_subtitle, com.lorvivik.mwzs.utils.SpanUtils
                        .with(if (item.isCompleteTaskGetIntegral) "下载完成，" else "下载游戏，")
                        .append(if (item.isCompleteTaskGetIntegral) "${item.amounts}魔豆已到账" else "+${item.amounts}魔豆")
                        .foregroundColor(getColorRes(R.color.color_FA6400))
                        .create()
                )

            val btnDownload = helper.getView<TaskDownloadTextView>(R.id.tv_item_download)
            // The download button gets the game entity and its real-name requirement flag.
            btnDownload.setGameDownloadEntity(
                item.game_info,
                item.game_info.isNeedRealName
            )
        }
    }
}
