/*
 * A dialog that collects a text entry and passes it, trimmed, to the callback set through
 * setOnConfirmListener. Cancel closes it, and so does a touch outside. Confirm also closes it,
 * except when the field is empty.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import android.content.Context
import androidx.core.content.ContextCompat
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog

class BanUserDialog(context: Context) : BaseDialog(context) {
    /**
     * Stays null until setOnConfirmListener is called; while it is null, confirm only closes the
     * dialog.
     */
    private var confirmCallback: ((String) -> Unit)? = null

    override fun getLayoutId(): Int
        = R.layout.dialog_ban_user

    override val mDefaultWidth: Float = 0.9f

    override fun initView() {
        findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<RTextView>(R.id.tv_ok).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.common_blue
            )
        )

        findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
            // When ensureLoggedIn returns false the callback is skipped, but the dialog still
            // closes below.
            if (ensureLoggedIn()) {
                // The check runs on the raw text, so input made only of spaces passes here and
                // reaches the callback as an empty string after trim.
                if (findViewById<REditText>(R.id.et_content).text.toString().isEmpty()) {
                    showToast("")
                    // Returning early skips dismiss, so the dialog stays open for the user to
                    // type.
                    return@setOnClickListener
                }
                confirmCallback?.invoke(findViewById<REditText>(R.id.et_content).text.toString().trim())
            }

            dismiss()
        }

    }

    /**
     * Returns the dialog itself so calls can be chained.
     */
    public fun setOnConfirmListener(callback: (String) -> Unit): BanUserDialog {
        confirmCallback = callback
        return this
    }

    override fun onStart() {
        super.onStart()
        setCanceledOnTouchOutside(true)
    }
}
