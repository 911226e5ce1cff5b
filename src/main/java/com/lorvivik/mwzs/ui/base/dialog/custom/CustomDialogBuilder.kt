package com.lorvivik.mwzs.ui.base.dialog.custom

import android.app.Activity
import androidx.annotation.LayoutRes
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog

/**
 * A CustomDialog made of one layout, its width a share of the screen, bound by a listener.
 */
class CustomDialogBuilder(activity: Activity) {

    private val builder = CustomDialog.Builder(activity)

    fun layout(@LayoutRes layoutId: Int) = apply { builder.withLayoutId(layoutId) }

    fun widthRatio(widthRatio: Float) = apply { builder.withWidthRatio(widthRatio) }

    fun setListener(listener: CustomDialogListener) = apply {
        builder.withInflateListener(CustomDialog.OnInflateListener { dialog, view -> listener.onViewCreated(dialog, view) })
    }

    fun show(): CustomDialog = builder.show()
}
