/*
 * Checks the trimmed reply text and, if it passes, closes the dialog and sends it as a reply to a
 * comment or to the post.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader

class ReplySubmitClickListener(
    private val binder: ReplyDialogBinder,
    private val view: View,
    private val dialog: DialogInterface
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Reads the field from the dialog's root view held in the property, not from the clicked
        // view passed in.
        val etContent = this.view.findViewById<REditText>(R.id.et_content)
        val content = etContent.text.toString().trim()

        // Checks stop at the first failure and show a toast; the dialog stays open so the text can
        // be edited.
        if (content.isEmpty()) {
            ImageLoader.showToast(binder.activity, "请输入回复内容")
            return
        }
        // Counted after trimming: 100 characters pass, 101 are refused.
        if (content.length > 100) {
            ImageLoader.showToast(binder.activity, "评论不能超过100个字~")
            return
        }
        if (content.contains("http")) {
            ImageLoader.showToast(binder.activity, "含有禁止发布的链接，请修改后发布")
            return
        }

        dialog.dismiss()
        val key = binder.commentKey
        // A non-null commentKey means replying to a comment; fallbackKey is passed along
        // unchanged.
        if (key != null) {
            PostDetailActivity2.replyToComment(binder.activity, content, key, binder.fallbackKey)
        } else {
            PostDetailActivity2.replyToPost(binder.activity, content)
        }
    }

}
