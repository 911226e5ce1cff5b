/*
 * A bottom dialog set up by chaining newInstance, setLayoutId and convertView; the layout id and
 * callback must be set before the base class asks for them.
 */
package com.lorvivik.mwzs.ui.witget.dialog

import android.view.View
import androidx.annotation.LayoutRes

class CustomBottomDialog : BaseBottomDialog() {

    override fun setUpLayoutId(): Int {
        return mLayoutResId
    }

    /**
     * Null until convertView(block) is called; until then binding does nothing.
     */
    private var mConvert: ((View, BaseBottomDialog) -> Unit)? = null

    override fun convertView(view: View, dialog: BaseBottomDialog) {
        mConvert?.invoke(view, dialog)
    }

    fun setLayoutId(@LayoutRes layoutId: Int): CustomBottomDialog {
        return apply { this.mLayoutResId = layoutId }
    }

    fun convertView(block: (View, BaseBottomDialog) -> Unit): CustomBottomDialog {
        return apply { mConvert = block }
    }

    companion object {
        fun newInstance() = CustomBottomDialog()
    }

}
