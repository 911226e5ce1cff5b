package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.lorvivik.mwzs.R

/**
 * SwitchToggleClickListener - Flips the switch button of the reply dialog.
 */
class SwitchToggleClickListener(
    private val binder: ReplyDialogBinder,
    private val view: View,
    private val dialog: DialogInterface
) : View.OnClickListener {

    /**
     * The switch is found in the dialog's view, not in v. So any view given this listener flips
     * the same switch.
     */
    override fun onClick(v: View) {
        // Toggle switch button
        val switchBtn: SwitchButton = view.findViewById(R.id.switch_btn)
        switchBtn.isChecked = !switchBtn.isChecked
    }
}
