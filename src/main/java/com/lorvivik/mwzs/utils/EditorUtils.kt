package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import android.widget.EditText

/**
 * The text editors of the question and search screens.
 */
object EditorUtils {

    /** Puts the cursor at the end of [editor]'s text and opens the keyboard for it. */
    @JvmStatic
    fun setupEditor(context: Context, editor: EditText) {
        editor.setSelection(editor.text?.length ?: 0)
        KeyboardUtils.showSoftInput(context, editor)
    }

    @JvmStatic
    fun showKeyboard(context: Context, editor: EditText) = KeyboardUtils.showSoftInput(context, editor)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)
}
