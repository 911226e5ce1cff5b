/*
 * Builds a dialog from a Builder: show() constructs a CommonDialog that keeps the builder and
 * reads it as it starts. A layoutId of zero selects the confirm layout, filled from the builder's
 * title, message and OK text; any other value selects the caller's layout, bound by the
 * ViewInflater. onStart applies gravity and the optional dim amount to the window.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.lorvivik.mwzs.R
import kotlinx.android.synthetic.main.dialog_common.*

/**
 * Either the app's confirm dialog (title, message, OK and cancel), or, when the builder names a
 * layout, a dialog of that layout whose views the builder's inflater binds.
 */
class CommonDialog private constructor(context: Context, val builder: Builder) : BaseDialog(context, builder.styleRes) {

    // Read once when the dialog is constructed, so later widthRatio changes miss a dialog already
    // made.
    override val mDefaultWidth: Float = builder.widthRatio

    override fun getLayoutId(): Int {
        return if (builder.layoutId != 0) builder.layoutId else R.layout.dialog_common
    }

    override fun getMCancelAble(): Boolean = builder.cancelable

    override fun onStart() {
        super.onStart()
        // The window is set up in onStart, where it exists; assigning the attributes back makes it
        // apply the new dim amount.
        window?.let { window ->
            window.setGravity(builder.gravity)
            builder.dimAmount?.let { dim ->
                val attributes = window.attributes
                attributes.dimAmount = dim
                window.attributes = attributes
            }
        }
    }

    override fun initView() {
        if (builder.layoutId != 0) {
            // Child 0 of the content frame is the caller's inflated layout root; returning early
            // skips the confirm views, which that layout need not contain.
            builder.viewInflater?.inflate(this, findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            return
        }
        // A null msg leaves the content text empty.
        tv_content.text = builder.msg
        tv_title.text = builder.title
        (tv_ok).text = builder.okMsg
        (tv_ok).setOnClickListener {
            // The dialog is dismissed before the OK listener runs; with no listener, OK only
            // closes it.
            dismiss()
            (builder.okClickListener)?.onClick(it)
        }
        (tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Binds the views of a layout dialog once it has been inflated.
     */
    fun interface ViewInflater {
        fun inflate(dialog: DialogInterface, view: View)
    }

    /** The same callback under the other names the screens use. */
    fun interface OnInflateListener : ViewInflater

    // Both aliases extend ViewInflater, so their instances pass to every setter that takes one.
    fun interface DialogViewCallback : ViewInflater

    // Every setter returns the builder for chaining, and the extra names forward to setMsg,
    // setOKClickListener, setLayout, setWidthRatio, setStyle or setViewInflater. Each show builds
    // a new dialog from the current values.
    class Builder(private val activity: Activity) {

        var msg: String? = null

        var title: String = "系统提示"

        var okMsg: String = "确定"

        var okClickListener: View.OnClickListener? = null

        /** A layout of the caller's own instead of the confirm layout (0: the confirm dialog). */
        var layoutId: Int = 0

        var viewInflater: ViewInflater? = null

        /** Share of the screen width the dialog takes. */
        var widthRatio: Float = 0.75f

        var styleRes: Int = R.style.dialog_common

        var gravity: Int = android.view.Gravity.CENTER

        /**
         * Null leaves the window's dim amount unchanged.
         */
        var dimAmount: Float? = null

        var cancelable: Boolean = true

        fun setContent(msg: String) = setMsg(msg)

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setOnConfirmListener(l: View.OnClickListener) = setOKClickListener(l)

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setLayoutId(layoutId: Int) = setLayout(layoutId)

        fun setWidthRatio(ratio: Float) = apply { widthRatio = ratio }

        fun setWidthScale(ratio: Float) = setWidthRatio(ratio)

        fun setWidthPercent(ratio: Float) = setWidthRatio(ratio)

        fun setStyle(styleRes: Int) = apply { this.styleRes = styleRes }

        fun setAnimStyle(styleRes: Int) = setStyle(styleRes)

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }

        fun setViewInflater(inflater: ViewInflater) = apply { viewInflater = inflater }

        fun setOnInflateListener(inflater: ViewInflater) = setViewInflater(inflater)

        fun setViewCallback(inflater: ViewInflater) = setViewInflater(inflater)

        /**
         * Adapts a CustomDialog.OnInflateListener by forwarding each inflate call to it.
         */
        fun setConvertListener(listener: CustomDialog.OnInflateListener) =
            setViewInflater(ViewInflater { dialog, view -> listener.inflate(dialog, view) })

        fun setMsg(msg: String): Builder {
            this.msg = msg
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setOKMsg(okMsg: String): Builder {
            this.okMsg = okMsg
            return this
        }

        fun setOKClickListener(l: View.OnClickListener?): Builder {
            okClickListener = l
            return this
        }

        fun show() {
            CommonDialog(activity, this).show()
        }

    }
    companion object {
        fun builder(activity: Activity): Builder {
            return Builder(activity)
        }
    }
}
