/*
 * Updates the dialog's OK button whenever the agreement checkbox changes, using the same rule that
 * MobileInputConfigurator applies as the phone number is typed.
 */
package com.lorvivik.game2333.ui.game.detail

import android.view.View
import android.widget.CompoundButton
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R

internal class AgreementCheckListener(private val view: View) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecked always enables OK. Checked enables it only at exactly 11 characters.
        if (!isChecked) {
            // The typed number is not checked here, so OK works with any text.
            view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
        } else {
            // 勾选后需填写11位手机号才能确定
            view.findViewById<RTextView>(R.id.tv_ok).isEnabled = view.findViewById<REditText>(R.id.et_mobile).length() == 11
        }
    }
}
