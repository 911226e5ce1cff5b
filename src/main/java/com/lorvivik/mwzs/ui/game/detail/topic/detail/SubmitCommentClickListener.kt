/*
 * Handles the dialog's submit button: it closes the dialog, reports an analytics event and copies
 * the trimmed input into the activity's topicTag.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.analytics.EventReporter

class SubmitCommentClickListener(val editText: REditText, val inflater: ReplyDialogInflater, val view: View, val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        EventReporter.onEvent(inflater.activity.activityContext, 9)
        // trim removes leading and trailing whitespace, so input made only of spaces becomes an
        // empty string.
        inflater.activity.topicTag = editText.findViewById<REditText>(R.id.et_content).text.toString().trim()
    }
}
