package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * A block of text that shows its first lines and a "展开" (expand) toggle below when the text is
 * longer; the toggle switches between the whole text and the first lines ("收起").
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val contentView = TextView(context).apply {
        setLineSpacing(0f, 1.2f)
        movementMethod = LinkMovementMethod.getInstance()
    }
    private val toggleView = TextView(context).apply {
        gravity = Gravity.END
        setTextColor(0xFF2D8CF0.toInt())
        visibility = GONE
    }
    private var expanded = false
    private var collapsible = true
    private var collapsedLines = COLLAPSED_LINES

    init {
        orientation = VERTICAL
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toggleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        toggleView.setOnClickListener {
            expanded = !expanded
            applyState()
        }
    }

    /** How many lines show while collapsed (4 unless set). */
    fun setMaxCollapsedLines(lines: Int) {
        collapsedLines = lines
        applyState()
    }

    fun setText(text: CharSequence?) {
        setContent(text, true)
    }

    /** Shows html; with collapsible false the whole text always shows and there is no toggle. */
    @JvmOverloads
    fun setTextFromHtml(html: String?, collapsible: Boolean = true) {
        setContent(HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT), collapsible)
    }

    private fun setContent(text: CharSequence?, collapsible: Boolean) {
        this.collapsible = collapsible
        expanded = false
        contentView.text = text
        applyState()
    }

    private fun applyState() {
        contentView.maxLines = if (collapsible && !expanded) collapsedLines else Int.MAX_VALUE
        // The line count is known only after layout, so the toggle is decided once laid out.
        contentView.post {
            // Cut to collapsedLines, the last laid-out line ends before the end of the text.
            val layout = contentView.layout
            val longer = layout != null && layout.lineCount > 0 && layout.getLineEnd(layout.lineCount - 1) < contentView.text.length
            toggleView.visibility = if (collapsible && (longer || expanded)) VISIBLE else GONE
            toggleView.text = if (expanded) "收起" else "展开"
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
