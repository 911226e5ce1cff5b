/*
 * Shows a dialog whose input starts with the given name; the user edits it and confirms, and a
 * nonblank trimmed keyword is handed to FeedbackListener after the dialog closes. A clear icon
 * empties the input, and the icon hides itself while the text is blank.
 */
package com.lorvivik.mwzs.ui.game.search

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog

class SearchFeedbackDialog(
        context: Context,
        val name: String,
        val listener: FeedbackListener) : BaseDialog(context) {

    interface FeedbackListener {
        fun onKeywordSubmitted(keyword: String)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_search_feedback
    }

    /**
     * 默认宽度所占比例
     */
    override val mDefaultWidth: Float
        get() = 0.8f


    override fun initView() {
        // Setting empty text fires the watcher below, which then hides this icon.
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<REditText>(R.id.et_content).setText("")
        }
        // The name is set before the watcher is attached, so afterTextChanged does not run for it
        // and the icon keeps its layout visibility until the first edit.
        findViewById<REditText>(R.id.et_content).setText(name)
        findViewById<REditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trimming makes whitespace-only text count as empty, and INVISIBLE keeps the
                // icon's space in the layout.
                findViewById<ImageView>(R.id.iv_clear).visibility = if (TextUtils.isEmpty(s.trim())) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
            val text = findViewById<REditText>(R.id.et_content).text.toString().trim()
            // Blank input only shows a toast and the dialog stays open; otherwise the dialog is
            // dismissed before the listener runs.
            if (text.isEmpty()) {
                showToast("请输入关键字!")
            } else {
                dismiss()
                listener.onKeywordSubmitted(text)
            }
        }
        //设置确认按钮的颜色
        findViewById<RTextView>(R.id.tv_ok).helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
        findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
