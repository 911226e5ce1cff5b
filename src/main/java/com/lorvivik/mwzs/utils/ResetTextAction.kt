/*
 * Clears the text of a TextView and sets it enabled again each time it is called.
 */
package com.lorvivik.mwzs.utils

import android.widget.TextView

/**
 * 重置TextView内容动作
 */
class ResetTextAction(
    private val textView: TextView
) : () -> Unit {
    
    override fun invoke() {
        textView.text = ""
        textView.isEnabled = true
    }
}
