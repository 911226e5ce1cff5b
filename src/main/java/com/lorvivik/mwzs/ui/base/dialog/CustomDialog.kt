/*
 * Wraps an Android Dialog around a layout described by a Builder. The builder lazily inflates the
 * content view once and holds the window, cancel and callback settings; create() or show() passes
 * the builder itself into a new CustomDialog. The dialog reads the builder at set points in its
 * lifecycle: the theme and width ratio at construction, the content view and bind callbacks in
 * onCreate, and the window size, position, cancel flags and dim amount in onStart. dismiss and
 * onBackPressed add optional hooks around the platform behaviour, including a DialogQueue
 * notification for tracked dialogs.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils

/**
 * The theme is fixed here from builder.themeRes, so withThemeResId only takes effect if it is
 * called before create() or show().
 */
class CustomDialog(context: Context, val builder: Builder) : Dialog(context, builder.themeRes) {

    /** 总宽度*/
    private val widthRatio = builder.widthRatio

    /**
     * Runs from onCreate, once per dialog instance. The inflate listener binds the views first,
     * then the dismiss listener is installed (a null one clears any earlier listener), and finally
     * the show block runs against the same content view.
     */
    private fun inflateContent() {
        builder.onInflateListener?.inflate(this, builder.contentView)
        setOnDismissListener(builder.dismissListener)
        builder.onShowBlock?.invoke(this, builder.contentView)
    }

    /**
     * Runs in onStart, after the content is set, so every show resizes the window. The width is a
     * fraction of the screen width in pixels: a 1080 px screen with ratio 0.75 gives 810 px. The
     * height is the builder value.
     */
    private fun applyWindowParams() = window?.run {
        setGravity(builder.gravity)
        // A zero offset leaves the window attributes untouched. Any other value sets y, which
        // shifts the window from the position given by gravity.
        if (builder.offsetY != 0) {
            val params = attributes
            params.y = builder.offsetY
            attributes = params
        }
        setLayout((DensityUtils.getScreenWidth(context) * widthRatio).toInt(), builder.height)
    }

    /**
     * Runs the block at once, with this dialog as receiver and the shared content view as
     * argument, so callers can update views after creation.
     */
    fun applyBlock(block: DialogInterface.(View) -> Unit) {
        block.invoke(this, builder.contentView)
    }

    override fun dismiss() {
        // The showing state is read before super.dismiss(), which clears it. A second dismiss
        // therefore sees false and does not notify again.
        val wasShowing = isShowing
        super.dismiss()
        // Only a dismiss call that closes a showing dialog notifies the queue when tracking is on.
        if (builder.trackInStack && wasShowing) {
            DialogQueue.getInstance().onDialogDismissed()
        }
    }

    override fun onBackPressed() {
        // The platform call cancels only when the dialog is cancelable, but the callback below
        // runs on every back press either way.
        super.onBackPressed()
        builder.onBackPressedCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.warning("活动_dialog", this::class.java.name.toString())
        // contentView is inflated once per builder and cached, so every dialog created from the
        // same builder receives that one View instance.
        setContentView(builder.contentView)
        inflateContent()
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams()
        LogUtils.info("CustomDialog", builder.cancelable.toString())
        // The cancel flags and dim amount are reapplied on each start, overriding anything set on
        // the dialog directly between shows.
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        window?.run {
            val params = attributes
            params.dimAmount = builder.dimAmount
            attributes = params
        }
    }

    /**
     * As a fun interface it accepts a lambda; CustomDialogBuilder wraps a CustomDialogListener
     * into one of these.
     */
    fun interface OnInflateListener {
        fun inflate(dialog: DialogInterface, view: View)
    }

    /**
     * Binds the views of a CustomDialogBuilder dialog once its layout has been inflated.
     */
    interface CustomDialogListener {
        fun onBind(dialog: DialogInterface, view: View)
    }

    /**
     * The builder with the setter names some screens use.
     */
    class CustomDialogBuilder(activity: Activity) : Builder(activity) {

        /**
         * apply returns this CustomDialogBuilder rather than the plain Builder that the with*
         * methods return, so a chain that starts here keeps the subtype's methods.
         */
        fun setLayout(@LayoutRes id: Int) = apply { withLayoutId(id) }

        fun setCancelable(cancelable: Boolean) = apply { withCancelable(cancelable) }

        fun setListener(listener: CustomDialogListener) = apply {
            withInflateListener(OnInflateListener { dialog, view -> listener.onBind(dialog, view) })
        }
    }

    /**
     * Holds all settings as mutable fields, and each with* method writes one of them and returns
     * this Builder. Only the theme and width ratio are taken at construction; the dialog reads the
     * other fields in onCreate and onStart, so changes made after create() but before the first
     * show still apply.
     */
    open class Builder(private val activity: Activity) {

        var layoutId = 0

        var onInflateListener: OnInflateListener? = null

        var onBackPressedCallback: (() -> Unit)? = null

        /** 总宽度: 以context的width为准*/
        var widthRatio = 0.75f

        var dismissListener: DialogInterface.OnDismissListener? = null

        var themeRes: Int = R.style.dialog_common

        // 默认-2: WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var cancelable = true
        var canceledOnTouchOutside = true
        var dimAmount = 0.6f
        var offsetY: Int = 0
        var gravity = Gravity.CENTER

        var trackInStack = false

        var onShowBlock: (DialogInterface.(View) -> Unit)? = null

        /**
         * Inflated on first access with the current layoutId and no parent, so withLayoutId must
         * be called before bindClick or the first show. Once the view exists, later layoutId
         * changes are ignored.
         */
        val contentView: View by lazy {
            LayoutInflater.from(activity).inflate(layoutId, null)
        }

        fun withOnBackPressed(onBackPressed: () -> Unit): Builder {
            this.onBackPressedCallback = onBackPressed
            return this
        }

        fun withLayoutId(@LayoutRes id: Int): Builder {
            this.layoutId = id
            return this
        }

        fun withThemeResId(@StyleRes themeResId: Int): Builder {
            this.themeRes = themeResId
            return this
        }

        fun withWidthRatio(widthRatio: Float): Builder {
            this.widthRatio = widthRatio
            return this
        }

        fun withDismissListener(dismissListener: DialogInterface.OnDismissListener): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun withInflateListener(inflateListener: OnInflateListener): Builder {
            this.onInflateListener = inflateListener
            return this
        }

        fun withHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withDimAmount(dimAmount: Float): Builder {
            this.dimAmount = dimAmount
            return this
        }

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun withOffsetY(dp: Float): Builder {
            this.offsetY = DensityUtils.dp2px(dp)
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun withTrackInStack(track: Boolean): Builder {
            this.trackInStack = track
            return this
        }

        fun withOnShowBlock(block: DialogInterface.(View) -> Unit): Builder {
            this.onShowBlock = block
            return this
        }

        /**
         * Forces inflation of contentView. The id must exist in the layout, because the result of
         * findViewById is used without a null check.
         */
        fun bindClick(id: Int, listener: View.OnClickListener): Builder {
            contentView.findViewById<View>(id).setOnClickListener(listener)
            return this
        }

        /**
         * Builds the dialog without showing it; showing is left to the caller.
         */
        fun create(): CustomDialog {
            return CustomDialog(activity, this)
        }

        /**
         * A new dialog is never showing yet, so the activity check is what decides. A finishing
         * activity gets back an unshown dialog.
         */
        fun show(): CustomDialog {
            return CustomDialog(activity, this).apply {
                if (!activity.isFinishing && !isShowing) {
                    show()
                }
            }
        }
    }
}
