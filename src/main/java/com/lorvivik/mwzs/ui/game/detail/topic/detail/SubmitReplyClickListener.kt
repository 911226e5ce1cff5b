/*
 * Sends the reply typed in the dialog: a click closes the dialog, makes a tracking call with the
 * current game id and code 9, then submits the text.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.tracking.TrackingHelper

/**
 * SubmitReplyClickListener - Closes the reply dialog, records the action and submits the trimmed input.
 */
class SubmitReplyClickListener(
    private val input: REditText,
    private val binder: ReplyDialogBinder,
    private val view: View,
    private val dialog: DialogInterface
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        TrackingHelper.track(binder.activity.getGameId(), 9)
        // The text comes from et_content inside input, and trim removes leading and trailing
        // whitespace, so input made only of spaces arrives as an empty string.
        PostDetailActivity2.submitReply(binder.activity, input.findViewById<EditText>(R.id.et_content).text.toString().trim())
    }
}
