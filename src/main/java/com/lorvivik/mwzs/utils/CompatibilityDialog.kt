/*
 * Fills in a compatibility prompt when called with a dialog and its inflated view, then wires its
 * two buttons. The title and content rows are hidden when they are empty, and the content is
 * parsed as HTML. Each button dismisses the dialog before it runs its callback. Only the positive
 * callback receives the clicked view.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.text.Html
import android.view.View
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

class CompatibilityDialog(val title: CharSequence?, val content: String, val negClickListener: () -> Unit, val posClickListener: (View) -> Unit) :
    (DialogInterface, View) -> Unit {
    override fun invoke(dialog: DialogInterface, v: View) {
        val titleView = v.findViewById<TextView>(R.id.tv_compatibility_title)
        val contentView = v.findViewById<TextView>(R.id.tv_compatibility_content)
        val neg = v.findViewById<TextView>(R.id.tv_compatibility_neg)
        val pos = v.findViewById<RTextView>(R.id.tv_compatibility_pos)
        val blue = getColorRes(R.color.common_blue)
        val posHelp = pos.helper
        // The RTextView helper sets the positive button's normal background to the common blue in
        // code rather than in the layout.
        posHelp.setBackgroundColorNormal(blue)
        // A null title and an empty title are treated the same, and both collapse the row with
        // GONE.
        titleView.visibility = if (title != null && title.isNotEmpty()) View.VISIBLE else View.GONE
        titleView.text = title
        contentView.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        contentView.text = Html.fromHtml(content)

        neg.setOnClickListener {
            dialog.dismiss()
            negClickListener.invoke()
        }
        pos.setOnClickListener {
            dialog.dismiss()
            posClickListener.invoke(it)

        }
    }

}
