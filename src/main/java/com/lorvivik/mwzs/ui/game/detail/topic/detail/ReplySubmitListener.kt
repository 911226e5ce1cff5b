/*
 * Checks the text typed into the reply dialog and, if it passes, closes the dialog and passes the
 * text on. Where it goes depends on whether the inflater holds a comment entity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader

/**
 * 回复提交按钮
 */
internal class ReplySubmitListener(
        private val inflater: ReplyDialogInflater,
        private val contentView: View,
        private val dialog: DialogInterface
) : View.OnClickListener {

    override fun onClick(view: View) {
        val content = contentView.findViewById<REditText>(R.id.et_content)
                .text.toString().trim()
        // The checks run in this order: empty text after trimming, then more than 100 characters,
        // then any occurrence of "http". Each failure shows a toast and leaves the dialog open.
        if (content.isEmpty()) {
            ImageLoader.showToast(inflater.activity, "请输入回复内容")
            return
        }
        if (content.length > 100) {
            ImageLoader.showToast(inflater.activity, "评论不能超过100个字~")
            return
        }
        if (content.contains("http")) {
            ImageLoader.showToast(inflater.activity, "含有禁止发布的链接，请修改后发布")
            return
        }
        // The dialog is dismissed only after every check has passed.
        dialog.dismiss()
        val cmtEntity = inflater.cmtEntity
        // With a comment entity the text goes to deleteCmtReplyFor together with replyEntity.
        // Otherwise it goes to requestPostDetailFor.
        if (cmtEntity != null) {
            GameTopicPostDetailActivity.deleteCmtReplyFor(inflater.activity, content, cmtEntity, inflater.replyEntity)
        } else {
            GameTopicPostDetailActivity.requestPostDetailFor(inflater.activity, content)
        }
    }
}
