/*
 * Bottom sheet that lists vote entries, each with its title, option count, choice type and a
 * delete icon. newInstance stores the list through the argument delegate, and convertView binds
 * the adapter to the recycler view before loading that list. A delete removes the row, reports its
 * position to the listener set with setOnDeleteListener and dismisses the sheet once no rows
 * remain.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PostVoteEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.dialog.BaseBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView

class MorePostVoteDialog : BaseBottomDialog() {

    private var mVoteList by argument<List<PostVoteEntity>>()
    /**
     * Gets the removed row's index and this dialog; if it is left null, deletions still update the
     * list but are not reported.
     */
    private var onDeleteListener: ((Int, MorePostVoteDialog) -> Unit)? = null

    private val mVoteAdapter = object : BaseSingleItemAdapter<PostVoteEntity>(R.layout.item_post_create_vote) {
        override fun convert(helper: BaseViewHolder, item: PostVoteEntity) {
            helper.setText(R.id.tv_vote_title, item.title)
                    .setText(R.id.tv_vote_options_num, "${item.option.size}个选项")
                    .setText(R.id.tv_vote_type, if (item.isSingle) {
                        "单选"
                    } else {
                        "最多选两项"
                    })
                    .addOnClickListener(R.id.iv_vote_delete)

        }

    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnDeleteListener(listener: ((Int, MorePostVoteDialog) -> Unit)? = null): MorePostVoteDialog {
        onDeleteListener = listener
        return this
    }

    override fun convertView(view: View, dialog: BaseBottomDialog) {
        view.findViewById<TextView>(R.id.tv_title).text = "更多投票"
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onDismissClick(dialog, it) }

        mVoteAdapter.bindToRecyclerView(view.findViewById<MaxHeightRecyclerView>(R.id.rv_coupon))
        mVoteAdapter.setOnItemChildClickListener(::onVoteChildClick)
        // Loaded only after the adapter is bound to the recycler view.
        mVoteAdapter.setNewData(mVoteList)
    }

    private fun onVoteChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_vote_delete -> {
                // The position is taken before removal, so deleting the second of three rows
                // reports 1 and leaves two rows; the caller can remove the same index from its own
                // list.
                mVoteAdapter.remove(position)
                onDeleteListener?.invoke(position, this)
                // Once the last row is removed, the empty sheet dismisses itself.
                if (mVoteAdapter.data.isEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun onDismissClick(dialog: BaseBottomDialog, view: View) {
        // Acts on the dialog passed from convertView rather than on this.
        dialog.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_more_post_vote
    }

    companion object {

        /**
         * Sets the list through the argument delegate before the dialog is shown.
         */
        fun newInstance(voteList: List<PostVoteEntity>): MorePostVoteDialog {
            return MorePostVoteDialog().apply {
                this.mVoteList = voteList
            }
        }

    }

}
