/*
 * Clickable span that opens QuestionDetailActivity from ActivityStack's top activity, not from the
 * tapped widget's context.
 */
package com.lorvivik.mwzs.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity

/**
 * 反馈链接点击
 */
class FeedbackLinkSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        val activity = ActivityStack.getInstance().topActivity
        QuestionDetailActivity.start(activity, "")
    }

    /**
     * Not calling super skips ClickableSpan's default link colour and underline, so the text keeps
     * its other styling.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
