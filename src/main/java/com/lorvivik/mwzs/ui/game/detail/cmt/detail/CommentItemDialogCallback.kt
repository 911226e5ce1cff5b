/*
 * Fills in the action dialog for one reply and connects each button to GameCmtDetailActivity.
 * Report and delete never show together: the reply's author sees delete, everyone else sees
 * report. Delete, operator delete and hide pass the reply's list position back to the activity, so
 * that position must still match the adapter row when a button is tapped. Visibility of operator
 * delete and hide is set only when a cached init config exists; otherwise the layout's default
 * stands.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.topic.TopicDialogs

class CommentItemDialogCallback(
    private val entity: GameCmtReplyEntity,
    private val activity: GameCmtDetailActivity,
    private val position: Int
) : CustomDialog.OnInflateListener {

    /**
     * 自定义dialog
     */
    public override fun inflate(dialog: DialogInterface, view: View) {
        view.run {
            // Shows the reply as nickname:content; a nickname A with content hi shows as A:hi.
            findViewById<TextView>(R.id.tv_reply_content).text = "${entity.member_nickname}:${entity.content}"

            if (entity.isMine) {
                findViewById<TextView>(R.id.tv_report).visibility = View.GONE
                findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_report).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            }


            findViewById<TextView>(R.id.tv_report).setOnClickListener {
                // Opens the report screen with this reply and leaves the dialog open.
                GameQuOrCmtReportActivity.start(activity.activityContext, gameCmtReplyEntity = entity)
            }
            findViewById<TextView>(R.id.tvCopy).setVisible()
            findViewById<TextView>(R.id.tvCopy).setOnClickListener {
                // The dialog closes before the content is copied to the clipboard.
                dialog.dismiss()
                entity.content.copyToClipboard(activity.activityContext)
            }

            findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                // Unlike the other actions, this does not dismiss the dialog.
                activity.deleteReply(position)
            }

            findViewById<TextView>(R.id.tv_reply).setOnClickListener {
                // Opens the composer with a prompt naming this reply's author and with this reply
                // as the target; the prompt becomes the input hint.
                activity.showReplyDialog("回复 ${entity.member_nickname}：", entity)
                dialog.dismiss()
            }

            AppConfig.cachedInitConfig?.run {
                findViewById<TextView>(R.id.tv_delete_operator).setVisibleOrGone(this.canOperatorDelete)
            }
            findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
                dialog.dismiss()
                // The operator delete runs only after the warning dialog confirms it.
                TopicDialogs.showDeleteGameCommentWarning(activity) {
                    activity.operatorDeleteReply(position)
                }
            }

            AppConfig.cachedInitConfig?.run {
                findViewById<TextView>(R.id.tv_invisible).setVisibleOrGone(this.canInspectorSetInvisible)
            }
            findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
                dialog.dismiss()
                TopicDialogs.showHideCommentWarning(activity) {
                    // Both the row position and the reply_id are passed, so the activity can
                    // update the list and the server.
                    activity.setReplyInvisible(position, entity.reply_id)
                }
            }


        }
    }
}
