/*
 * Fills in the reply composer dialog and keeps its unsent text in the activity's mReplyMap. The
 * draft key is the target reply's reply_id, or "cmt:" plus cmtId when no reply is given, so each
 * target keeps its own draft between dialog openings. The switch state is kept in
 * activity.mReplyEnabled and sent with the text to presenter.addCmtReply.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.KeyboardUtils

class ReplyDialogCallback(
    private val hint: String,
    private val activity: GameCmtDetailActivity,
    private val entity: GameCmtReplyEntity?
) : CustomDialog.OnInflateListener {

    /**
     * 自定义dialog
     */
    public override fun inflate(dialog: DialogInterface, view: View) =
            view.run {
                findViewById<TextView>(R.id.tv_reply_model).run {
                    text = DeviceInfo.model
                    setOnClickListener {
                        // Tapping the model label flips the switch, so the label works as a second
                        // toggle.
                        view.findViewById<SwitchButton>(R.id.switch_btn).isChecked =
                                !view.findViewById<SwitchButton>(R.id.switch_btn).isChecked
                    }
                }

                findViewById<REditText>(R.id.et_content).run {
                    hint = this@ReplyDialogCallback.hint
                    // Restores the saved draft for this target; with no reply and cmtId 7 the key
                    // is "cmt:7", and a missing key gives an empty field.
                    setText(
                            activity.mReplyMap[entity?.reply_id ?: ("cmt:" + activity.cmtId)]
                                    ?: "")
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    // Focus is requested first, then the keyboard is hidden 100 ms later, so the
                    // field opens focused without the keyboard showing.
                    postDelayed({
                        KeyboardUtils.hide(activity.activityContext, view.findViewById<REditText>(R.id.et_content))

                    }, 100)

                    addTextChangedListenerDsl {
                        // Each edit overwrites the draft under the same key, so the text survives
                        // if the dialog is closed without sending.
                        afterTextChanged { activity.mReplyMap[entity?.reply_id ?: ("cmt:" + activity.cmtId)] = it.toString() }
                    }
                }
                findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
                    activity.mReplyEnabled = isChecked
                }
                findViewById<TextView>(R.id.tv_reply).setOnClickListener {
                    // Checks are made on the trimmed text, so input made only of spaces counts as
                    // empty.
                    val content = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                    if (content.isEmpty()) {
                        showToast("请输入回复内容")
                    } else if (content.contains("http")) {
                        showToast("含有禁止发布的链接，请修改后发布")
                    } else {
                        // The dialog closes before sending; the draft in mReplyMap is not cleared
                        // here.
                        dialog.dismiss()
                        activity.presenter.addCmtReply(content, entity, activity.mReplyEnabled)
                    }
                }

            }
}
