package com.lorvivik.mwzs.utils.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Error messages of the verification screens, shown as toasts at a chosen position.
 */
class ErrorDialogHelper private constructor() {

    /** Gravity of the next messages; -1 keeps the system's own position. */
    private var gravity = NO_GRAVITY

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** Back to the system's own position. */
    fun resetGravity() {
        gravity = NO_GRAVITY
    }

    companion object {
        private const val NO_GRAVITY = -1
        private val helper by lazy { ErrorDialogHelper() }

        @JvmStatic
        fun getInstance(): ErrorDialogHelper = helper

        /** A toast with [msg] at the set position; the caller shows it. */
        @JvmStatic
        fun makeErrorToast(context: Context, msg: String?): Toast {
            val toast = Toast.makeText(context.applicationContext, msg.orEmpty(), Toast.LENGTH_SHORT)
            if (helper.gravity != NO_GRAVITY) {
                toast.setGravity(helper.gravity or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            return toast
        }
    }
}
