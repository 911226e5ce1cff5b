/*
 * Shows an Int as a TextView's text through a SpanUtils span, e.g. 42 appears as "42".
 */
package com.lorvivik.mwzs.utils

import android.widget.TextView

/**
 * 设置TextView数字文本动作
 */
class CountTextAction(
    private val textView: TextView
) : (Int) -> Unit {
    
    override fun invoke(count: Int) {
        setCountText(count)
    }
    
    private fun setCountText(count: Int) {
        textView.text = SpanUtils.with("")
            .append(count.toString())
            .build()
    }
}
