/*
 * Wires a text watcher into a dialog so the OK button follows the phone field while the checkbox
 * is ticked.
 */
package com.lorvivik.game2333.ui.game.detail

import android.text.Editable
import android.view.View
import android.widget.CheckBox
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.DialogScope

internal class MobileInputConfigurator(private val view: View) : (DialogScope) -> Unit {

    override fun invoke(scope: DialogScope) {
        scope.afterTextChanged { s: Editable? ->
            val isChecked = view.findViewById<CheckBox>(R.id.checkbox).isChecked
            if (isChecked) {
                // Ticked, exactly 11 characters enable OK; 10 characters or null text disable it.
                view.findViewById<RTextView>(R.id.tv_ok).isEnabled = !(s == null || s.length != 11)
            } else {
                view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
            }
        }
    }
}
