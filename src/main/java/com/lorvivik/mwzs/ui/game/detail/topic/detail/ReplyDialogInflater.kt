/*
 * Fills in the reply dialog that CustomDialog inflates. It restores a cached draft, opens the
 * keyboard, keeps the draft cache updated as the text changes, and on send checks the text and
 * passes it to the activity. The draft key and the send target both depend on which of cmtEntity
 * and replyEntity were given, so one class serves post comments, comment replies and replies to
 * replies.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils

class ReplyDialogInflater(
    internal val activity: GameTopicPostDetailActivity,
    private val hint: String?,
    internal val cmtEntity: TopicPostCmtEntity?,
    internal val replyEntity: TopicPostCmtReplyEntity?,
    private val showImage: Boolean
) : CustomDialog.OnInflateListener {
    // Draft keys: the reply being answered, else its comment, else the post ("cmt:<postId>").
    private val key: String? get() = replyEntity?.let { "reply:${it.id}" }
    /**
     * Example: replyEntity id 7 gives "reply:7", only a comment with comment_id 3 gives "cmt:3",
     * and neither gives the post key built at the use sites.
     */
    private val fallbackKey: String? get() = cmtEntity?.let { "cmt:${it.comment_id}" }

    override fun inflate(dialog: DialogInterface, view: View) {
        view.findViewById<REditText>(R.id.et_content).apply {
            setHint(hint)
            // Drafts are cached per reply target, falling back to the post itself
            setText(activity.cmtCache[key ?: fallbackKey ?: "cmt:${activity.postId}"] ?: "")
            isFocusable = true
            isFocusableInTouchMode = true
            view.findViewById<TextView>(R.id.tv_reply_model).text = DeviceInfo.model
            view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                view.findViewById<SwitchButton>(R.id.switch_btn)
                    .setChecked(!view.findViewById<SwitchButton>(R.id.switch_btn).isChecked)
            }
            view.findViewById<ImageView>(R.id.iv_select_img).setVisibleOrGone(showImage)
            view.findViewById<ImageView>(R.id.iv_select_img).setOnClickListener {
                dialog.dismiss()
                // Picking images closes the dialog first, and the current trimmed text is stored
                // on the activity as topicTag.
                PictureUtils.openLimitedImagePicker(
                    activity.getActivityContext(),
                    9
                )
                activity.topicTag = findViewById<REditText>(R.id.et_content).text.toString().trim()
            }
            requestFocus()
            // Runs 100 ms after focus is requested, through the view's message queue, and opens
            // the keyboard for the content field.
            postDelayed(
                {
                    KeyboardUtils
                        .showKeyboard(activity.getActivityContext(), view.findViewById<REditText>(R.id.et_content))
                },
                100
            )
            addTextChangedListenerDsl {
                afterTextChanged {
                    // Uses the same key expression as the setText above, so the text saved here is
                    // what the dialog shows next time for this target.
                    activity.cmtCache[key ?: fallbackKey ?: "cmt:${activity.postId}"] =
                        it.toString()
                }
            }
        }
        // Tapping the model label flips this switch, so both paths update replyEnabled.
        view.findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
            activity.replyEnabled = isChecked
        }
        view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener {
            val replyText = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
            if (replyText.isEmpty()) {
                showToast("请输入回复内容")
            } else if (replyText.length > 100) {
                showToast("评论不能超过100个字~")
            } else if (replyText.contains("http")) {
                showToast("含有禁止发布的链接，请修改后发布")
            } else {
                dialog.dismiss()
                // With a target comment the text replies to it (and to the optional reply).
                // Otherwise it is a plain comment on the post.
                cmtEntity?.let { activity.replyCmt(replyText, it, replyEntity) } ?: activity.postCmt(
                    replyText
                )
            }
        }
    }

}
