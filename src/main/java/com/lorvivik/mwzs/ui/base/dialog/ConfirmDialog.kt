/*
 * Builds and shows a two-button confirmation dialog. A ConfirmBuilder collects the title, an HTML
 * message, the button texts and the click listeners, and its show() passes the builder itself into
 * a new ConfirmDialog. That dialog reads the builder's fields in initView to fill the
 * dialog_common layout. Each button dismisses the dialog first and then calls its optional
 * listener. The companion offers several entry points that each construct a fresh builder, and the
 * builder's alias setters all forward to the with* methods.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

class ConfirmDialog(context: Context, val builder: ConfirmBuilder) : BaseDialog(context) {

    override fun getMCancelAble(): Boolean = builder.titleVisible

    override fun initView() {

        // The message is parsed as HTML, so tags render as styling and entities are decoded. The
        // length test below therefore counts the visible characters, not the markup.
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(builder.message)
        // Short messages keep the layout's own gravity. A message whose rendered text is longer
        // than 20 characters, say 35, is switched to left alignment.
        if (findViewById<TextView>(R.id.tv_content).text.length > 20) {
            findViewById<TextView>(R.id.tv_content).gravity = Gravity.LEFT
        }
        findViewById<TextView>(R.id.tv_title).text = builder.title
        findViewById<TextView>(R.id.tv_title).visibility = if (builder.titleVisible) View.VISIBLE else View.GONE
        // When no title is shown, the message takes the title text colour instead.
        if (!builder.titleVisible) {
            findViewById<TextView>(R.id.tv_content).setTextColor(ContextCompat.getColor(context, R.color.text_color_title))
        }
        // OK starts in the blue accent. The cancelable branch below runs later and overrides this,
        // so the order of these colour calls matters.
        findViewById<RTextView>(R.id.tv_ok).setTextColor(R.color.common_blue.getColorRes())
        findViewById<RTextView>(R.id.tv_ok).text = builder.okText
        findViewById<RTextView>(R.id.tv_cancel).text = builder.cancelText

        findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
            onOkClick(this, builder, it)
        }
        findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(this, builder, it)
        }
        // When cancelable is set, the emphasis flips: OK gets the cancel colour and Cancel gets
        // blue. This branch is the only place in this file that reads the cancelable flag.
        if (builder.cancelable) {
            findViewById<RTextView>(R.id.tv_ok).setTextColor(ContextCompat.getColor(context, R.color.text_color_cancel))
            findViewById<RTextView>(R.id.tv_cancel).setTextColor(R.color.common_blue.getColorRes())
        }

    }

    /**
     * Dismisses before calling the listener, so the listener runs with the dialog already closed.
     * A null listener just closes the dialog.
     */
    private fun onOkClick(dialog: ConfirmDialog, builder: ConfirmBuilder, view: View) {
        dialog.dismiss()
        builder.okClickListener?.onClick(view)
    }


    /**
     * Uses the same order as onOkClick: close first, then call the optional cancel listener.
     */
    private fun onCancelClick(dialog: ConfirmDialog, builder: ConfirmBuilder, view: View) {
        dialog.dismiss()
        builder.cancelClickListener?.onClick(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    /**
     * Holds the settings as mutable fields that ConfirmDialog.initView reads. Each with* method
     * writes one field and returns the same builder for chaining.
     */
    class ConfirmBuilder(private val activity: Activity) {
        var title: String = "温馨提示"
        var message: String? = null
        var cancelable: Boolean = false
        var okText: String = "确定"
        var cancelText: String = "取消"
        var okClickListener: View.OnClickListener? = null
        var cancelClickListener: View.OnClickListener? = null
        var contentBold = true
        var titleVisible = true


        fun withContentBold(bold: Boolean): ConfirmBuilder {
            this.contentBold = bold
            return this
        }


        fun withTitleVisible(visible: Boolean): ConfirmBuilder {
            this.titleVisible = visible
            return this
        }

        fun withOkText(okMsg: String): ConfirmBuilder {
            this.okText = okMsg
            return this
        }

        fun withOkClickListener(okClickListener: View.OnClickListener?): ConfirmBuilder {
            this.okClickListener = okClickListener
            return this
        }

        fun withCancelable(cancelable: Boolean): ConfirmBuilder {
            this.cancelable = cancelable
            return this
        }

        fun withTitle(title: String): ConfirmBuilder {
            this.title = title
            return this
        }

        fun withCancelText(cancelMsg: String): ConfirmBuilder {
            this.cancelText = cancelMsg
            return this
        }

        fun withMessage(msg: String): ConfirmBuilder {
            this.message = msg
            return this
        }

        fun withCancelClickListener(cancelClickListener: View.OnClickListener?): ConfirmBuilder {
            this.cancelClickListener = cancelClickListener
            return this
        }

        /**
         * Each call makes a new ConfirmDialog, so isShowing is false on it and the activity check
         * is what decides. If the activity is finishing, the dialog is returned without being
         * shown.
         */
        fun show(): ConfirmDialog {
            return ConfirmDialog(activity, this).apply {
                if (!activity.isFinishing && !isShowing) {
                    show()
                }
            }
        }

        // The other names callers use for the same setters.
        @JvmName("setCancelableChain") fun setCancelable(cancelable: Boolean) = withCancelable(cancelable)
        fun setCancelable2(cancelable: Boolean) = withCancelable(cancelable)
        @JvmName("setTitleChain") fun setTitle(title: String) = withTitle(title)
        fun title(title: String) = withTitle(title)
        @JvmName("setMessageChain") fun setMessage(msg: String) = withMessage(msg)
        fun setContent(msg: String) = withMessage(msg)
        fun message(msg: String) = withMessage(msg)
        @JvmName("setOkTextChain") fun setOkText(okMsg: String) = withOkText(okMsg)
        @JvmName("setCancelTextChain") fun setCancelText(cancelMsg: String) = withCancelText(cancelMsg)
        fun setOnOkClick(l: View.OnClickListener?) = withOkClickListener(l)
        fun setOnOkClickListener(l: View.OnClickListener?) = withOkClickListener(l)
        fun setOnConfirmClickListener(l: View.OnClickListener?) = withOkClickListener(l)
        fun onOkClick(l: View.OnClickListener?) = withOkClickListener(l)
        fun onOk(l: View.OnClickListener?) = withOkClickListener(l)
        fun setOnCancelClickListener(l: View.OnClickListener?) = withCancelClickListener(l)
    }

    companion object DialogFactory {
        /**
         * This overload takes an Activity and needs no cast. The Context overloads below all
         * delegate to the cast version.
         */
        fun newBuilder(activity: Activity): ConfirmBuilder {
            return ConfirmBuilder(activity)
        }

        /** ConfirmDialog.factory.create(..) / getBuilder / builder / newBuilder / factory(..): the same builder; the context is the activity. */
        val factory: DialogFactory get() = this
        /**
         * The context is cast to Activity, so passing any other Context, such as an application
         * context, throws ClassCastException here.
         */
        fun newBuilder(context: Context): ConfirmBuilder = ConfirmBuilder(context as Activity)
        fun create(context: Context): ConfirmBuilder = newBuilder(context)
        fun getBuilder(context: Context): ConfirmBuilder = newBuilder(context)
        fun builder(context: Context): ConfirmBuilder = newBuilder(context)
        /**
         * The invoke operator lets the companion object be called like a function with a context
         * to get a builder.
         */
        operator fun invoke(context: Context): ConfirmBuilder = newBuilder(context)
    }

}
