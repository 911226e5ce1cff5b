package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard helper: shows and hides the input method, sets the window's soft input mode and
 * reports the keyboard's height.
 */
object KeyboardUtils {

    private fun imm(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Shows the keyboard for [view]; the view is not made focusable here. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Gives [view] the focus, then shows the keyboard for it. */
    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        showKeyboard(context, view)
    }

    @JvmStatic
    fun showInput(context: Context, editText: EditText) = showSoftInput(context, editText)

    @JvmStatic
    fun focusAndShowInput(context: Context, editText: EditText) = showSoftInput(context, editText)

    /** Hides the keyboard opened for [view]. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard of the window that [context] shows (an Activity, or a context wrapping
     * one): whichever view has the focus there, else the window's decor view.
     */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity = findActivity(context) ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun hide(context: Context, view: View) = hideKeyboard(context, view)

    @JvmStatic
    fun hideInput(activity: Activity) = hideKeyboard(activity)

    /** Hides the keyboard of [view], as a touch outside the input field does. */
    @JvmStatic
    fun hideOnTouch(context: Context, view: View) = hideKeyboard(context, view)

    object KeyboardHider {
        @JvmStatic
        fun hideSoftInput(activity: Activity) = hideKeyboard(activity)
    }

    /** Sets the window's soft input mode (WindowManager.LayoutParams.SOFT_INPUT_*). */
    @JvmStatic
    fun setSoftInputMode(activity: Activity, mode: Int) {
        activity.window.setSoftInputMode(mode)
    }

    /**
     * Calls [onHeightChanged] with the keyboard's height in pixels each time it changes; 0 means
     * the keyboard closed. The height is the part of the window's content that the visible frame
     * no longer covers.
     */
    @JvmStatic
    fun observeKeyboardHeight(activity: Activity, onHeightChanged: (Int) -> Unit) {
        val content = activity.window.decorView
        var lastHeight = -1
        content.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            content.getWindowVisibleDisplayFrame(frame)
            val hidden = content.rootView.height - frame.bottom
            // Small differences are the navigation bar, not a keyboard.
            val height = if (hidden > content.rootView.height / 5) hidden else 0
            if (height != lastHeight) {
                lastHeight = height
                onHeightChanged(height)
            }
        })
    }

    @JvmStatic
    fun addKeyboardHeightListener(activity: Activity, onHeightChanged: (Int) -> Unit) =
        observeKeyboardHeight(activity, onHeightChanged)

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
