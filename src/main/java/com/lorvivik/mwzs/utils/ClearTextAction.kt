/*
 * Replaces a TextView's text with a span built through SpanUtils on each call.
 */
package com.lorvivik.mwzs.utils

import android.widget.TextView

/**
 * 清除TextView内容动作
 */
class ClearTextAction(
    private val textView: TextView
) : () -> Unit {
    
    override fun invoke() {
        textView.text = SpanUtils.with("").append("").build()
    }
}
