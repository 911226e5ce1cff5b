package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.view.View

/**
 * A confirm dialog (ConfirmDialog) set up with a message and what the positive button does; the
 * positive button also closes the dialog.
 */
class DialogBuilder private constructor(activity: Activity) {

    private val builder = ConfirmDialog.newBuilder(activity)

    fun setContent(content: String) = apply { builder.withMessage(content) }

    fun setPositiveClick(listener: View.OnClickListener) = apply { builder.withOkClickListener(listener) }

    fun show(): ConfirmDialog = builder.show()

    companion object {
        fun create(activity: Activity) = DialogBuilder(activity)
    }
}
