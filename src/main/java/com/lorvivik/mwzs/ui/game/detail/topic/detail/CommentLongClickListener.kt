/*
 * Handles a long press on a comment row by opening the comment menu dialog and wiring each menu
 * entry to an action on PostDetailActivity2. The setup lambda reads the comment at the pressed
 * position and shows report or delete depending on whether the comment is the user's own.
 * Operator-delete and hide are shown according to the init config. Each entry dismisses the dialog
 * before it acts, and the delete, operator-delete and hide actions use the position captured when
 * the row was pressed.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.InitConfigHolder
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ext.copyToClipboard as copyText
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.dialog.TopicCommentActions

/**
 * CommentLongClickListener - Long-click listener for showing comment context menu.
 */
class CommentLongClickListener(
    private val adapter: PostCmtAdapter,
    private val activity: PostDetailActivity2
) : BaseQuickAdapter.OnItemLongClickListener {

    override fun onItemLongClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
        TopicCommentActions.showCommentMenu(activity) { dialog, view ->
            val cmt = adapter.data[position] as TopicPostCmtEntity
            // Exactly one of report and delete is visible: users can delete their own comments and
            // can only report other people's.
            if (cmt.isMine) {
                view.findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            }
            // The dialog header echoes the comment as nickname, a colon, then the content.
            view.findViewById<TextView>(R.id.tv_cmt_content).text = "${cmt.nickname}:${cmt.content}"
            view.findViewById<TextView>(R.id.tv_reply_long).setOnClickListener {
                dialog.dismiss()
                // Opens the reply input with a prefix naming the commenter and targets this
                // comment's id.
                PostDetailActivity2.replyComment(activity, "回复 ${cmt.nickname}：", commentId = cmt.comment_id)
            }
            view.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                dialog.dismiss()
                copyText(cmt.content, activity)
            }
            view.findViewById<TextView>(R.id.tv_report).setOnClickListener {

                dialog.dismiss()
                // If the user is not logged in, tapping report only closes the dialog.
                if (activity.isLoggedIn()) {
                    GameQuOrCmtReportActivity.startReport(activity.getGameId(), cmt = cmt)
                }
            }
            view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                dialog.dismiss()
                PostDetailActivity2.deleteComment(activity, position)
            }

            // When no init config is loaded, the operator-delete entry keeps its visibility from
            // the layout.
            InitConfigHolder.getInitConfig()?.let {
                // 是否显示运营删除按钮
                view.findViewById<TextView>(R.id.tv_delete_operator).setVisible(it.canOperatorDelete)
            }

            view.findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
                dialog.dismiss()
                // Operator deletion runs only after the confirmation callback fires.
                TopicCommentActions.confirmDeleteOperator(activity) { PostDetailActivity2.deleteByOperator(activity, position) }
            }
            InitConfigHolder.getInitConfig()?.let {
                //是否显示随心藏
                view.findViewById<TextView>(R.id.tv_invisible).setVisible(it.canInspectorSetInvisible)
            }
            view.findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
                dialog.dismiss()
                TopicCommentActions.confirmInvisible(activity) { PostDetailActivity2.setInvisible(activity, position, cmt.comment_id) }
            }
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
