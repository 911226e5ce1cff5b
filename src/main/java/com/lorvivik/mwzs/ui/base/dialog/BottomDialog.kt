package com.lorvivik.mwzs.ui.base.dialog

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

/**
 * A dialog made of one layout, sitting at the bottom of the screen by default. The caller binds
 * the views of the layout when it has been inflated (withInflateListener / withOnShowBlock).
 */
class BottomDialog private constructor(context: Context, private val builder: Builder) :
    Dialog(context, builder.themeResId) {

    /**
     * Called with the dialog and its inflated layout, before the dialog first shows.
     */
    interface OnInflateListener {
        fun inflate(dialog: DialogInterface, view: View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(builder.layoutId, null)
        setContentView(view)
        window?.let { window ->
            window.setGravity(builder.gravity)
            val width = (context.resources.displayMetrics.widthPixels * builder.widthRatio).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        builder.inflateListener?.inflate(this, view)
        builder.onShowBlock?.invoke(this, view)
    }

    /**
     * Collects the layout and how the dialog looks; show() builds and shows it.
     */
    open class Builder(private val context: Context) {

        @LayoutRes
        internal var layoutId: Int = 0

        @StyleRes
        internal var themeResId: Int = R.style.dialog_in_bottom

        /** Share of the screen width the dialog takes. */
        internal var widthRatio: Float = 1f

        internal var gravity: Int = Gravity.BOTTOM

        internal var inflateListener: OnInflateListener? = null

        internal var onShowBlock: ((DialogInterface, View) -> Unit)? = null

        fun withLayoutId(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }

        fun setLayoutId(@LayoutRes layoutId: Int) = withLayoutId(layoutId)

        fun withTheme(@StyleRes themeResId: Int) = apply { this.themeResId = themeResId }

        fun withWidthRatio(widthRatio: Float) = apply { this.widthRatio = widthRatio }

        fun withGravity(gravity: Int) = apply { this.gravity = gravity }

        fun withInflateListener(listener: OnInflateListener) = apply { inflateListener = listener }

        fun withInflated(listener: OnInflateListener) = withInflateListener(listener)

        fun withOnShowBlock(block: (dialog: DialogInterface, view: View) -> Unit) = apply { onShowBlock = block }

        fun setOnShowBlock(block: (dialog: DialogInterface, view: View) -> Unit) = withOnShowBlock(block)

        fun build(): BottomDialog = BottomDialog(context, this)

        fun show(): BottomDialog = build().also { it.show() }
    }

    /**
     * The same builder under the name some screens use.
     */
    class BottomDialogBuilder(context: Context) : Builder(context)
}
