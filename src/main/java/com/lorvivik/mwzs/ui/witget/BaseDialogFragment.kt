package com.lorvivik.mwzs.ui.witget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvivik.mwzs.R

/**
 * Base of the app's dialog fragments: the subclass names its layout and style, binds its views in
 * initView, and sets its width in setDefaultWidth (as a share of the screen width) when the
 * dialog starts.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** The activity the dialog is attached to; null while detached. */
    var mActivity: Activity? = null
        private set

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun getStyleResId(): Int = R.style.dialog_bg_transparent

    /** Called from onStart; the default is 80% of the screen width. */
    open fun setDefaultWidth() {
        setDialogWidthByScreen(DEFAULT_WIDTH_RATIO)
    }

    /** Window height in pixels, applied with the width; the default wraps the content. */
    open fun getScreenHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Window gravity, applied in onStart; the default centres the dialog. */
    open fun getGravity(): Int = Gravity.CENTER

    /** Sets the dialog window to ratio of the screen width, its height from getScreenHeight. */
    fun setDialogWidthByScreen(ratio: Float) {
        val width = (resources.displayMetrics.widthPixels * ratio).toInt()
        dialog?.window?.setLayout(width, getScreenHeight())
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as? Activity
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getStyleResId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        setDefaultWidth()
        dialog?.window?.setGravity(getGravity())
    }

    companion object {
        private const val DEFAULT_WIDTH_RATIO = 0.8f
    }
}
