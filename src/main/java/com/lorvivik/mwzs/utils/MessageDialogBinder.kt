/*
 * Fills a message dialog's view when called with the dialog and its inflated layout: title
 * visibility and text, message text, gravity and color, button labels, and the two click handlers.
 * Each button dismisses the dialog before running its own callback, so a callback that opens
 * another dialog runs after this one is closed. The positive button can be hidden, and the
 * negative button's visibility is left as the layout sets it.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * textColor is a color resource id, not a packed color value, because it is passed through
 * getColorRes.
 */
internal class MessageDialogBinder(
    private val showTitle: Boolean,
    private val title: String?,
    private val message: CharSequence,
    private val gravity: Int,
    private val textColor: Int,
    private val negativeText: String,
    private val showPositive: Boolean,
    private val positiveText: String,
    private val negClickListener: Function1<View, Unit>,
    private val posClickListener: Function1<View, Unit>
) : Function2<DialogInterface, View, Unit> {

    override fun invoke(dialogInterface: DialogInterface, view: View) = bindMessage(dialogInterface, view)

    private fun bindMessage(dialogInterface: DialogInterface, view: View) {
        val tvTitle: TextView = view.findViewById(com.lorvivik.libumeng.R.id.tv_title)
        val tvMessage: TextView = view.findViewById(R.id.tv_message)
        val rtvNegative: RTextView = view.findViewById(R.id.rtv_negative)
        val tvPositive: RTextView = view.findViewById(R.id.tv_positive)

        tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        // A null title leaves the layout's own title text in place.
        title?.let { tvTitle.text = it }
        tvMessage.text = message
        tvMessage.gravity = gravity
        // Needed so that clickable spans inside message react to taps.
        tvMessage.movementMethod = LinkMovementMethod()
        tvMessage.setTextColor(getColorRes(textColor))
        rtvNegative.text = negativeText
        rtvNegative.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
        tvPositive.visibility = if (showPositive) View.VISIBLE else View.GONE
        // The positive label is set even when the button is hidden.
        tvPositive.text = positiveText
        tvPositive.setOnClickListener { onPositiveClick(dialogInterface, posClickListener, it) }
        rtvNegative.setOnClickListener { onNegativeClick(dialogInterface, negClickListener, it) }
    }

    companion object {
        private fun onNegativeClick(dialogInterface: DialogInterface, negClickListener: Function1<View, Unit>, it: View) {
            dialogInterface.dismiss()
            negClickListener.invoke(it)
        }

        private fun onPositiveClick(dialogInterface: DialogInterface, posClickListener: Function1<View, Unit>, it: View) {
            dialogInterface.dismiss()
            posClickListener.invoke(it)
        }

    }
}
