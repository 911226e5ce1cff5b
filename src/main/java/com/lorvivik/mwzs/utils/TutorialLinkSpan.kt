/*
 * Clickable span that opens QuestionDetailActivity from the Context given at construction.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity

/**
 * 跳转查看详细教程
 */
class TutorialLinkSpan(private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        QuestionDetailActivity.start(context, "")
    }

    /**
     * Skipping super leaves out ClickableSpan's link colour as well as its underline, so any
     * colour already set on the text is kept.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
