/*
 * Renders the polls attached to a post. Each poll row holds a nested list of its options. Before
 * voting, NotVotedOptionAdapter highlights the options recorded in selectedOptionMap. After
 * voting, VotedOptionAdapter shows counts, percentages and progress bars. The option click handler
 * set up in convert writes selectedOptionMap, and confirmVote reads it when the confirm button is
 * tapped. confirmVote submits the chosen ids through the hosting BaseActivity and, on success,
 * bumps the counts locally.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.formatPercent
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.LogUtils

/**
 * 帖子详情投票适配器
 */
class PostDetailVoteAdapter :
    BaseSingleItemAdapter<GameTopicPostItemEntity.Vote>(R.layout.item_post_detail_vote) {

    /**
     *  选中的投票选项  key:投票项目ID , value:选项Id拼成的字符串 , eg : option1、option2、option3 => op1,op2,op3
     */
    private val selectedOptionMap by lazy {
        // Writes use the option's vote_id as key, but confirmVote reads with the poll's id, so the
        // two must match. Single choice stores a bare id like "a", while multiple choice stores a
        // comma-prefixed list like ",a,b".
        HashMap<String, String>()
    }

    /**
     * Only children registered with addOnClickListener in convert reach this listener, which here
     * is the confirm button.
     */
    init {
        // 点击投票按钮时调用
        setOnItemChildClickListener { _, view, pos ->
            if (view.id == R.id.tv_confirm_vote && ensureLoggedIn()) {
                // pos is the poll row's position, which confirmVote uses to index data.
                confirmVote(pos)
            }
        }
    }

    /**
     * 选择投票选项
     */
    private inner class NotVotedOptionAdapter :
        BaseSingleItemAdapter<GameTopicPostItemEntity.VoteOptionEntity>(R.layout.item_post_detail_vote_not_vote_option) {
        override fun convert(
            helper: BaseViewHolder,
            item: GameTopicPostItemEntity.VoteOptionEntity
        ) {
            helper.getView<RTextView>(R.id.tv_option).apply {
                text = "${helper.absoluteAdapterPosition + 1}、${item.option}"
                gravity = Gravity.CENTER
                // An option is highlighted when its id is among the comma-split stored ids. A
                // missing entry yields false, and the empty segment from a leading comma never
                // matches a real id.
                isSelected = selectedOptionMap[item.vote_id]?.split(",")?.contains(item.id)?:false
            }
        }
    }

    /**
     * 显示投票结果
     */
    private inner class VotedOptionAdapter :
        BaseSingleItemAdapter<GameTopicPostItemEntity.VoteOptionEntity>(R.layout.item_post_detail_vote_voted_option) {
        override fun convert(
            helper: BaseViewHolder,
            item: GameTopicPostItemEntity.VoteOptionEntity
        ) {
            // The total is recomputed from every option in this list on each bind. For example,
            // votes of 3 and 1 give a total of 4.
            val total = data.sumOf { it.votenumber }.toInt()
            helper.setText(R.id.tv_option, "${helper.absoluteAdapterPosition + 1}、${item.option}")
                .setText(R.id.tv_vote_num, " ${item.votenumber}票 ")
                .setText(R.id.tv_percent, "(${formatPercent(item.votenumber, total)})")
                .setTextColor(
                    R.id.tv_percent,
                    if (item.isVote) getColorRes(R.color.common_blue) else getColorRes(R.color.color_818181)
                )
                .setTextColor(
                    R.id.tv_vote_num,
                    if (item.isVote) getColorRes(R.color.common_blue) else getColorRes(R.color.color_818181)
                )
                .setTextColor(
                    R.id.tv_option,
                    if (item.isVote) getColorRes(R.color.common_blue) else getColorRes(R.color.color_818181)
                )
                .getView<ProgressBar>(R.id.tv_progress_bar)
                .apply {
                    // With votes of 3 and 1 the bar is 3 of max 4. With no votes at all, both max
                    // and progress are 0.
                    max = total
                    progress = item.votenumber
                    progressDrawable = ContextCompat.getDrawable(
                        mContext, if (item.isVote) {
                            // A full-width drawable is used when this option holds every vote,
                            // e.g. 5 of 5. This is also the case when total and count are both 0.
                            if (total == item.votenumber)
                                R.drawable.progress_vote_100
                            else
                                R.drawable.progress_vote
                        } else {
                            // progress and max were just set above, so this is the same full-share
                            // test for options the user did not vote for.
                            if (progress == max) R.drawable.progress_not_vote_100 else R.drawable.progress_not_vote
                        }
                    )
                }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun convert(helper: BaseViewHolder, item: GameTopicPostItemEntity.Vote) {
        // The suffix tells the user whether the poll allows one choice or at most two.
        helper.setText(R.id.tv_title, "${item.title}${if (item.isSingle) "(单选)" else "(最多选两项)"}")
            .setEnabled(R.id.tv_confirm_vote, !item.isVote)
            .addOnClickListener(R.id.tv_confirm_vote)
            .setText(
                R.id.tv_confirm_vote,
                if (item.isVote) "共有${item.member_vote_num}人投票" else "投票"
            )
            .getView<RecyclerView>(R.id.rv_activity_vote).apply {

                // A fresh option adapter is built on every bind, so selections survive only
                // through selectedOptionMap.
                if (!item.isVote) {
                    // 未投票，可进行投票操作
                    val ii = NotVotedOptionAdapter()
                    // The click listener below captures this poll item and reads ii.data, so it
                    // always acts on the options of this row.
                    ii.setNewData(item.voteOption)
                    //投票列表点击事件
                    ii.setOnItemClickListener { adapter, view, position ->
                        if (!item.isVote) {
                            LogUtils.info("mSelectOptionIdMap", "start$selectedOptionMap")
                            val option = ii.data[position]
                            if (item.isSingle) {
                                //单选
                                selectedOptionMap[option.vote_id] = option.id
                                // Single choice overwrites the previous id, and the whole list is
                                // redrawn so the old highlight clears.
                                ii.notifyDataSetChanged()
                            } else {
                                //多选，最多为两项，已选中，则再次点击取消，未选中，则尝试添加
                                (selectedOptionMap[option.vote_id] ?: "").run {
                                    // Multi-choice trace: starting from "" and tapping a gives
                                    // ",a", then tapping b gives ",a,b". Tapping c then finds two
                                    // entries, shows the toast and leaves run without storing or
                                    // redrawing. Tapping a again removes it and leaves ",b".
                                    if (!(selectedOptionMap[option.vote_id] ?: "").split(",").contains(option.id)) {
                                        //选中的项目不包含此选项，则尝试将当前选择项添加到已勾选数组中
                                        val list = split(",").filter { it.isNotEmpty() }
                                        if (list.size >= 2) {
                                            "最多选两项".showToast()
                                            return@run
                                        }
                                    }
                                    // Removal rebuilds the string with a comma before each
                                    // remaining id, keeping the same leading-comma format.
                                    if (split(",").contains(option.id)) {
                                        //有选中，再次点击取消选择
                                        selectedOptionMap[option.vote_id] =
                                            split(",").filter { it.isNotEmpty() && it != option.id }
                                                .joinToString("") { ",$it" }

                                    } else {
                                        //多选，最多为两项，已选中，则再次点击取消，未选中，则尝试添加
                                        selectedOptionMap[option.vote_id] = "$this,${option.id}"
                                    }
                                    ii.notifyDataSetChanged()
                                }
                            }
                            LogUtils.info("mSelectOptionIdMap", "end:$selectedOptionMap")
                        }
                    }
                    adapter = ii
                } else {
                    // 已投票，显示投票结果
                    adapter = VotedOptionAdapter().apply {
                        setNewData(item.voteOption)
                    }
                }
            }

    }

    /**
     * 请求投票
     */
    private fun confirmVote(pos: Int) {
        // item is the Vote row whose confirm button was tapped.
        val item = data[pos]

        // Submission needs the BaseActivity launch helper, so in any other context the tap does
        // nothing.
        if (mContext is BaseActivity) {
            //判断是否选择了投票项
            var tmpSelectedOptionId = selectedOptionMap[item.id] ?: ""
            // An empty entry covers both no selection ever made and every option deselected, e.g.
            // ",a" shrinking back to "".
            if (tmpSelectedOptionId.isEmpty()) {
                "请选择投票选项".showToast()
                return
            }
            (mContext as BaseActivity).launch<Any> {
                // The leading comma is stripped, so ",a,b" is sent as "a,b". A single-choice value
                // such as "a" is left unchanged.
                if (tmpSelectedOptionId.startsWith(",")) {
                    tmpSelectedOptionId =
                        tmpSelectedOptionId.substring(1, tmpSelectedOptionId.length)
                }
                // On success the poll's totals each rise by one per submission. Each option whose
                // id is in the sent list gains one vote and is marked as voted.
                onSuccess {
                    "投票成功".showToast()
                    //投票成功后，选项票数+1
                    item.votenumber++
                    item.member_vote_num++
                    item.voteOption.forEach {
                        if (tmpSelectedOptionId.split(",").contains(it.id)) {
                            it.votenumber++
                            it.setVote(true)
                        }
                    }
                    notifyItemPartChanged(pos)
                }
                // The poll id and the comma-joined option ids are sent together in one request.
                request { ApiManager.instance.userService.submitVote(item.id, tmpSelectedOptionId) }
            }
        }
    }
}
