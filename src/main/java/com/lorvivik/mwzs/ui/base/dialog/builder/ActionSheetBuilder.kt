package com.lorvivik.mwzs.ui.base.dialog.builder

import android.app.Activity
import android.view.View
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog

/**
 * A confirm dialog (ConfirmDialog) asking about one action: the message, whether cancel is the
 * emphasised choice, and what confirming does (confirming also closes the dialog).
 */
class ActionSheetBuilder private constructor(activity: Activity) {

    private val builder = ConfirmDialog.newBuilder(activity)

    fun setCancelable(cancelable: Boolean) = apply { builder.withCancelable(cancelable) }

    fun setMessage(message: String) = apply { builder.withMessage(message) }

    fun setOnConfirmClickListener(listener: View.OnClickListener) = apply { builder.withOkClickListener(listener) }

    fun show(): ConfirmDialog = builder.show()

    companion object {
        fun create(activity: Activity) = ActionSheetBuilder(activity)
    }
}
