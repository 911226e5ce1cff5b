/*
 * Lets a tap on the view this listener is attached to toggle the dialog's switch.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.lorvivik.mwzs.R

class SwitchToggleListener(val inflater: ReplyDialogInflater, val dialogView: View, val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View) {
        val btn = dialogView.findViewById<SwitchButton>(R.id.switch_btn)
        // Inverts the current checked state, so each tap flips the switch exactly once.
        btn.isChecked = !dialogView.findViewById<SwitchButton>(R.id.switch_btn).isChecked
    }
}
