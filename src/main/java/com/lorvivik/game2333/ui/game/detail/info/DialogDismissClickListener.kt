/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.content.DialogInterface
import android.view.View

class DialogDismissClickListener(private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
