package com.lorvivik.mwzs.ui.witget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvivik.mwzs.R

/**
 * A dialog fragment that slides up from the bottom across the full width: the subclass names its
 * layout in setUpLayoutId and binds the inflated view in convertView.
 */
abstract class BaseBottomDialog : DialogFragment() {

    /** The layout a subclass may set before the dialog is shown (see CustomBottomDialog). */
    protected var mLayoutResId: Int = 0

    abstract fun setUpLayoutId(): Int

    abstract fun convertView(view: View, dialog: BaseBottomDialog)

    /** Shows the dialog and returns it, so a caller can go on configuring it. */
    fun show(manager: FragmentManager): BaseBottomDialog {
        show(manager, javaClass.simpleName)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_in_bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setUpLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView(view, this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }
}
