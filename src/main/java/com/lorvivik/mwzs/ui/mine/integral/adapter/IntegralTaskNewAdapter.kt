/*
 * Renders the points-task screen as a list of categories, each row showing a category name, an
 * optional tip and a nested list of that category's tasks. For each row, convert builds a new
 * inner adapter chosen from the row's flags: a sign-in list, a download-game list, a speed-up list
 * or the common task list, each fed item.task. The TaskActionListener passed to
 * setTaskActionListener is handed on to the inner adapters, so a tap on a task button reaches the
 * screen with the tapped view, the position and the TaskEntity.
 */
package com.lorvivik.mwzs.ui.mine.integral.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.IntegralTaskEntity
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setGameTitles
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener
import com.lorvivik.mwzs.ui.witget.download.task.TaskDownloadTextView
import com.lorvivik.mwzs.utils.SpanUtils

class IntegralTaskNewAdapter :
    BaseSingleItemAdapter<IntegralTaskEntity>(R.layout.item_integral_task) {

    /**
     * Read each time a row is bound, where the speed-up and common lists take the value current at
     * that moment, and read again on every click in sign-in rows.
     */
    private var listener: TaskActionListener? = null

    override fun convert(helper: BaseViewHolder, item: IntegralTaskEntity) {
        helper.getView<RLinearLayout>(R.id.llContent).apply {
            layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                // The first category sits flush at the top and every later one gets a dp_14 gap
                // above it. The cast requires llContent to be the item's root view, because only
                // the root holds the outer RecyclerView's layout params.
                topMargin = if (helper.absoluteAdapterPosition == 0) 0 else mContext.resources.getDimension(R.dimen.dp_14).toInt()
            }
        }

        // The category header is set first, and the tip's visibility follows isShowTipClassify.
        helper.setText(R.id.tv_classify_name, item.classify_name)
            .setGone(R.id.tv_classify_tip, item.isShowTipClassify)
            .getView<RecyclerView>(R.id.rv_task).apply {

                // Disabled so the inner list doesn't scroll or fling on its own and the outer list
                // handles all scrolling.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(mContext)
                // Flags are tested in order and the first true one wins, so a row flagged both
                // sign-in and download shows as sign-in, and anything else falls back to
                // TaskCommonAdapter. A new adapter and layout manager are made on every bind, so
                // no inner list state survives when the row is recycled.
                adapter = when {
                    item.isSignInTask -> SignInTaskAdapter().apply { setNewData(item.task) }
                    item.isDownloadTask -> DownloadTaskAdapter().apply { setNewData(item.task) }
                    item.isSpeedUpTask -> IntegralSpeedUpListAdapter(listener, true).apply { setNewData(item.task) }
                    else -> TaskCommonAdapter(integralCallback = listener).apply { setNewData(item.task) }
                }
            }
    }

    /**
     * Call this before rows are bound. Rows already built keep the listener they were given,
     * except sign-in rows, which read this field at click time.
     */
    fun setTaskActionListener(listener: TaskActionListener?) {
        this.listener = listener
    }


    /**
     * Inner so it can reach the outer listener, which it looks up when tapped instead of capturing
     * it at construction.
     */
    private inner class SignInTaskAdapter :
        BaseSingleItemAdapter<TaskEntity>(R.layout.item_sign_in_task) {

        init {
            // Fires only for views registered with addOnClickListener, here just R.id.button,
            // which is why the view can be cast to RTextView. The position indexes this inner
            // list's data.
            setOnItemChildClickListener { adapter, view, position ->
                listener?.onActionClick(view as RTextView, position, getData()[position])
            }
        }

        override fun convert(helper: BaseViewHolder, item: TaskEntity) {
            // Video sign-in tasks show their subtitle as the content line, and other sign-ins show
            // a streak. For example, sign_count 3 on a 14-day task with amounts 5 reads
            // 已连续签到3/14天，+5魔豆, and the target is 21 unless isSignIn14DayTask is true.
            helper.loadImage(R.id.image, item.img_url)
                .setText(R.id.tv_title, item.task_name)
                .setGone(R.id.tv_complete_task_un_get_integral, item.isCompleteTaskUnGetIntegral) // 完成任务未领取积分
                .setText(R.id.tv_complete_task_un_get_integral, "+${item.amounts}")
                .setText(
                    R.id.tv_content,
                    if (item.isSignVideoTask) {
                        // 视频式签到
                        item.task_subtitle
                    } else {
                        // 普通签到
                        SpanUtils.with("已连续签到")
                            .append("${item.sign_count}/${if (item.isSignIn14DayTask) 14 else 21}")
                            .foregroundColor(getColorRes(R.color.color_FA6400))
                            .append("天，")
                            .append("+${item.amounts}魔豆")
                            .foregroundColor(getColorRes(R.color.color_FA6400))
                            .build()
                    }
                )

                .addOnClickListener(R.id.button)

            // The button state is set last, after the button has been registered for child clicks.
            bindActionButton(helper, item)
        }


        private fun bindActionButton(
            holder: BaseViewHolder,
            entity: TaskEntity
        ) {
            with(holder.getView<RTextView>(R.id.button)) {
                // Cases are checked in order: unclaimed reward, then claimed reward, then whether
                // today's sign-in is done. So a task that is both completed and signed in shows
                // its reward state.
                when {
                    entity.isCompleteTaskUnGetIntegral -> {
                        text = "领取魔豆"
                        isEnabled = true
                        helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                        helper.setTextColorNormal(getColorRes(R.color.white))
                    }
                    // Once the reward is claimed, a video sign-in shows 明日再来 in grey and other
                    // sign-ins show 已完成 in light blue, with the button disabled either way.
                    entity.isCompleteTaskGetIntegral -> {
                        text = when {
                            entity.isSignVideoTask -> "明日再来"
                            else -> "已完成"
                        }
                        isEnabled = false

                        helper.setBackgroundColorNormal(
                            when {
                                entity.isSignVideoTask -> getColorRes(R.color.color_F3F3F3)
                                else -> getColorRes(R.color.color_AED4FF)
                            }
                        )

                        helper.setTextColorNormal(
                            when {
                                entity.isSignVideoTask -> getColorRes(R.color.color_BDBDBD)
                                else -> getColorRes(R.color.white)
                            }
                        )
                    }
                    else -> {
                        // Not completed but already signed in today, so the button stays disabled
                        // until the next day.
                        if (entity.isSignIn) {
                            text = "明日再来"
                            isEnabled = false
                            helper.setBackgroundColorNormal(getColorRes(R.color.color_F3F3F3))
                            helper.setTextColorNormal(getColorRes(R.color.color_BDBDBD))
                        } else {
                            // Still open today, and the label tells the user whether a video must
                            // be watched or a plain tap signs in.
                            text = when {
                                entity.isSignVideoTask -> "观看视频"
                                else -> "立即签到"
                            }
                            isEnabled = true
                            helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                            helper.setTextColorNormal(getColorRes(R.color.white))
                        }
                    }
                }
            }
        }
    }


    /**
     * Lists download-game tasks. The tap target is the whole row rather than a button, and it
     * opens the game detail screen directly instead of going through the listener.
     */
    private inner class DownloadTaskAdapter :
        BaseSingleItemAdapter<TaskEntity>(R.layout.item_sign_in_task_download) {

        init {
            setOnItemClickListener { adapter, view, position ->
                GameDetailActivity.Launcher.start2(mContext, getData()[position].game_info.id)
            }
        }

        override fun convert(helper: BaseViewHolder, item: TaskEntity) {
            // The points line switches on isCompleteTaskGetIntegral. With amounts 10 it reads
            // 下载完成，10魔豆已到账 once claimed and 下载游戏，+10魔豆 before that.
            helper.loadRoundedImage(R.id.imgIcon, item.game_info.thumb)
                .setGameTitles(R.id.tv_title, item.game_info.title_one.toString(), item.game_info.title_two.toString())
                .setText(R.id.tv_content, item.game_info.onedesc)
                .setText(
                    R.id.tv_integral_title,
                    SpanUtils.with(
                        if (item.isCompleteTaskGetIntegral) {
                            "下载完成，"
                        } else {
                            "下载游戏，"
                        }
                    )
                        .append(
                            if (item.isCompleteTaskGetIntegral) {
                                "${item.amounts}魔豆已到账"
                            } else {
                                "+${item.amounts}魔豆"
                            }
                        )
                        .foregroundColor(getColorRes(R.color.color_FA6400))
                        .build()
                )

            // The download button is driven by TaskDownloadTextView from the game entity and its
            // real-name flag, not by this adapter.
            helper.getView<TaskDownloadTextView>(R.id.download_text)
                .setGameDownloadEntity(item.game_info, item.game_info.isNeedRealName)
        }
    }
}
