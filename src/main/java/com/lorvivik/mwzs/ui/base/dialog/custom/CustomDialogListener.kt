package com.lorvivik.mwzs.ui.base.dialog.custom

import android.content.DialogInterface
import android.view.View

/**
 * Binds the views of a CustomDialogBuilder dialog once its layout has been inflated.
 */
interface CustomDialogListener {
    fun onViewCreated(dialog: DialogInterface, view: View)
}
