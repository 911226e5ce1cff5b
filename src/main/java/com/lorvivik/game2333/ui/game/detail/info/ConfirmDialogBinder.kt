/*
 * Wires a CommonDialog's inflated view so that tapping its tv_ok button dismisses the dialog,
 * through a DialogDismissClickListener that holds the dialog.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.content.DialogInterface
import android.view.View
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog

class ConfirmDialogBinder : CommonDialog.ViewInflater {
    override fun inflate(dialog: DialogInterface, view: View) {
        view.findViewById<RTextView>(R.id.tv_ok)
            .setOnClickListener(DialogDismissClickListener(dialog))
    }
}
