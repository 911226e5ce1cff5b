/*
 * Adds draft saving to a dialog: when invoked, it attaches a text-change listener that writes the
 * current text to the activity's cache.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.lorvivik.mwzs.ext.DialogScope

class DraftTextBlock(val inflater: ReplyDialogInflater, val view: View, val dialog: DialogInterface) : (DialogScope) -> Unit {
    override fun invoke(receiver: DialogScope) {
        receiver.addAfterTextChanged(SaveDraftTextListener(this))
    }
}
