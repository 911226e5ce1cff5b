package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.view.View

/**
 * A confirm dialog (ConfirmDialog) with a message, an optional text for the confirm button and what
 * that button does; confirming also closes the dialog.
 */
class DialogHelper private constructor(activity: Activity) {

    private val builder = ConfirmDialog.newBuilder(activity)

    fun message(message: String) = apply { builder.withMessage(message) }

    fun confirmText(text: String) = apply { builder.withOkText(text) }

    fun onConfirm(listener: View.OnClickListener) = apply { builder.withOkClickListener(listener) }

    fun show(): ConfirmDialog = builder.show()

    companion object {
        fun create(activity: Activity) = DialogHelper(activity)
    }
}
