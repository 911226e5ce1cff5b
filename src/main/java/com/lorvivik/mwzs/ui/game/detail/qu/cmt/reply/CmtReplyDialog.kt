/*
 * Shows an input dialog anchored to the bottom of the screen that takes a reply text and hands it
 * to a listener. Callers build it with newInstance, which stores the hint in the arguments for
 * initView to read. They then attach a listener with setOnReplyListener and show it. A non-empty
 * trimmed entry closes the dialog and is passed to OnReplyListener.onSubmit.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment
import com.lorvivik.mwzs.utils.DensityUtils
import kotlinx.android.synthetic.main.dialog_cmt_reply.*

class CmtReplyDialog : BaseDialogFragment() {
    private var listener:OnReplyListener? = null

    companion object {
        fun newInstance(hint: String): CmtReplyDialog {
            val dialog = CmtReplyDialog()
            val args = Bundle()
            args.putString("hint", hint)
            dialog.arguments = args
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cmt_reply
    }

    override fun getStyleResId(): Int {
        return R.style.dialog_cmt_reply
    }

    // Returns the dialog itself so that creation, listener setup and show can be chained.
    fun setOnReplyListener(listener: OnReplyListener): CmtReplyDialog {
        this.listener = listener
        return this
    }

    override fun initView() {
        et_content.hint = arguments?.getString("hint")

        tv_reply
                .setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View) {
        val content = et_content
                .text
                .toString()
                .trim()

        // Blank or whitespace-only input shows a toast and leaves the dialog open, so the listener
        // is not called.
        if (content.isEmpty()) {
            showToast("请输入评论内容~")
            return
        }
        dismiss()
        listener?.onSubmit(content)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // Stretches the window to the full screen width with content height and pins it to the
        // bottom edge.
        dialog?.window?.setLayout(DensityUtils.getScreenWidth(requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception thrown while showing is printed and swallowed, so the caller carries on
        // without the dialog.
        try {
            super.show(manager, tag)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnReplyListener {
        fun onSubmit(content: String)
    }
}
