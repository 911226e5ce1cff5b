/*
 * Shows a dialog with two buttons that cannot be cancelled. Each button first runs the caller's
 * matching listener, if one was given, and then dismisses the dialog, so the listener runs while
 * the dialog is still open.
 */
package com.lorvivik.mwzs.ui.splash

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog

class PermissionDialog(
        context: Context,
        private val positiveListener: View.OnClickListener?,
        private val negativeListener: View.OnClickListener?
) : BaseDialog(context) {

    override fun getLayoutId() = R.layout.dialog_permission

    override val mDefaultWidth: Float = 0.82f

    override fun onStart() {
        super.onStart()
        // Both cancel paths are turned off here, so outside touches and the back key cannot close
        // the dialog and only the two buttons can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }

    override fun initView() {
        findViewById<RTextView>(R.id.tv_permission).setOnClickListener(::onPositiveClick)
        findViewById<TextView>(R.id.tv_no_permission).setOnClickListener(::onNegativeClick)
    }

    private fun onPositiveClick(v: View) {
        positiveListener?.onClick(v)
        dismiss()
    }

    private fun onNegativeClick(v: View) {
        negativeListener?.onClick(v)
        dismiss()
    }

}
