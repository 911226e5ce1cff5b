/*
 * Shows a one-button prompt dialog whose title, message, text alignment, button text and click
 * callback are gathered in a nested Builder. The Builder keeps plain mutable fields set through
 * chainable methods. The dialog holds onto that Builder and reads it in initView, so the values
 * only reach the views when BaseDialog runs initView. Every button press dismisses the dialog
 * before the caller's listener runs.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import kotlinx.android.synthetic.main.dialog_common_ok.*

/***
 * 常用弹框，有标题、内容和一个确定按钮
 */
class CommonOkDialog private constructor(context: Context, val builder: CommonOkDialog.Builder) : BaseDialog(context) {

    // Holds the activity so build and show can create the dialog on it; the defaults below apply
    // to any field the caller never sets.
    class Builder(private val activity: Activity) {
        // 标题Text
        var title = "魔玩提示"

        /**
         * 内容显示框
         */
        var message: CharSequence? = null

        /**
         * 确认Text,默认"我知道了"
         */
        var okText = "我知道了"

        /**
         * 当前View的内容居左，居中或居右
         */
        var gravity = Gravity.START

        /**
         * ok点击事件
         */
        var okClickListener: View.OnClickListener? = null

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun withMessage(msg: CharSequence): Builder {
            this.message = msg
            return this
        }

        fun withOkText(okMsg: String): Builder {
            this.okText = okMsg
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }


        fun withOkClickListener(listener: View.OnClickListener?): Builder {
            this.okClickListener = listener
            return this
        }

        /**
         * Builds the dialog even when the activity is finishing but shows it only while it is not,
         * so the returned dialog may never have been shown.
         */
        // The other names callers use: title/message/gravity/okText, cancelText (the one button's
        // text: it only closes), build() (the dialog, not shown yet).
        fun title(title: String) = withTitle(title)
        fun message(msg: CharSequence) = withMessage(msg)
        fun gravity(gravity: Int) = withGravity(gravity)
        fun okText(okMsg: String) = withOkText(okMsg)
        fun cancelText(text: String) = withOkText(text)
        fun build(): CommonOkDialog = CommonOkDialog(activity, this)

        /**
         * Creates a new dialog on each call, so calling show twice gives two separate dialogs.
         */
        fun show(): CommonOkDialog {
            val dialog = CommonOkDialog(activity, this)
            if (!activity.isFinishing) {
                dialog.show()
            }
            return dialog
        }
    }

    // All three factories return a fresh Builder and differ only in name.
    companion object {
        fun create(activity: Activity): Builder {
            return Builder(activity)
        }
        fun newBuilder(activity: Activity): Builder = Builder(activity)
        fun builder(activity: Activity): Builder = Builder(activity)
    }

    override fun getLayoutId() = R.layout.dialog_common_ok

    // Gravity goes only to the content text, so the title keeps the layout's own alignment.
    override fun initView() {
        val builder = this.builder
        tv_content.text = builder.message
        tv_content.gravity = builder.gravity
        tv_title.text = builder.title
        tv_ok.text = builder.okText
        tv_ok.helper.setBackgroundColorNormal(R.color.common_blue.getColorRes())
        // Dismissing first means the listener runs with the dialog already closing, and a null
        // listener still lets the button close the dialog.
        tv_ok.setOnClickListener {
            dismiss()
            builder.okClickListener?.onClick(it)
        }
    }


}
