/*
 * Runs after ReplyDialogBinder's delayed post, finds the reply field in the dialog view and asks
 * KeyboardUtils to show the soft keyboard for it using the host context.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.KeyboardUtils

class ShowKeyboardRunnable(
    private val binder: ReplyDialogBinder,
    private val view: View,
    private val dialog: DialogInterface
) : Runnable {

    override fun run() {
        val editText = view.findViewById<REditText>(R.id.et_content)
        KeyboardUtils.showKeyboard(binder.activity.getHostContext(), editText)
    }

}
