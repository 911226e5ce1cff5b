/*
 * Fills in the reply dialog when CommonDialog inflates its view and connects each control to a
 * handler. It restores any saved draft, shows the current reply model label, and wires the model
 * label, image icon, anonymity switch and send button. The draft key built here must match the one
 * CommentTextChangedHandler writes under.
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
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.utils.ReplyModelManager

class ReplyDialogBinder(
    val activity: PostDetailActivity2,
    private val hint: String,
    val commentKey: String?,
    val fallbackKey: String?,
    private val imageEnabled: Boolean
) : CommonDialog.OnInflateListener {

    override fun inflate(dialog: DialogInterface, view: View) {
        val editText = view.findViewById<REditText>(R.id.et_content)
        editText.hint = hint
        val drafts = PostDetailActivity2.getReplyDrafts(activity)
        // The key is commentKey if set, else fallbackKey, else "cmt:" plus the activity's comment
        // key; if both are null and getCommentKey gives 5, the key is cmt:5.
        val key = commentKey ?: fallbackKey ?: "cmt:${PostDetailActivity2.getCommentKey(activity)}"
        val draft = drafts[key]
        // With no saved draft the field is cleared instead of keeping old text.
        editText.setText(draft ?: "")
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true

        view.findViewById<TextView>(R.id.tv_reply_model).text = ReplyModelManager.getReplyModelLabel()
        view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener(
            SwitchToggleClickListener(this, view, dialog)
        )
        view.findViewById<ImageView>(R.id.iv_select_img).setVisible(imageEnabled)
        view.findViewById<ImageView>(R.id.iv_select_img).setOnClickListener(
            SubmitReplyClickListener(editText, this, view, dialog)
        )
        // 延迟弹出键盘
        editText.requestFocus()
        // Focus is requested first so that, once the 100 ms delay has passed, the keyboard opens
        // for this field.
        editText.postDelayed(ShowKeyboardRunnable(this, view, dialog), 100)

        // Added after setText, so restoring the draft does not set off a save of that same text.
        editText.addTextWatcher(
            CommentTextWatcherSetup(this, view, dialog)
        )

        val switchBtn = view.findViewById<SwitchButton>(R.id.switch_btn)
        switchBtn.setOnCheckedChangeListener(
            ReplyModeSwitchListener(this)
        )

        view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener(
            ReplySubmitClickListener(this, view, dialog)
        )

    }

}
