/*
 * Click listener that opens the activity's reply input dialog for a push comment, addressed to its
 * member_nickname.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

internal class ReplyClickListener(private val comment: GameTopicPostItemEntity.PushComment, private val activity: PostDetailActivity2
) :  View.OnClickListener {
    override fun onClick(v: View?) {
        // With "1" only comment_id is passed, with "2" reply_id is passed too, and any other value
        // does nothing.
        when(activity.commentOrReply) {
            "1"-> activity.showInputShortVideoAnswerDialog("${comment.member_nickname}",
                commentId = comment.comment_id)

            "2"-> activity.showInputShortVideoAnswerDialog("${comment.member_nickname}",
                commentId = comment.comment_id, replyId = comment.reply_id)
        }

    }
}
