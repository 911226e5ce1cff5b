/*
 * Closes the given dialog on any click, ignoring which view was clicked.
 */
package com.lorvivik.game2333.ui.game.detail

import android.content.DialogInterface
import android.view.View

internal class DismissDialogClickListener(private val dialog: DialogInterface) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
