/*
 * Adapts TextWatcher to optional lambdas: the setter-style functions store one listener per
 * callback, and each override forwards its arguments to the stored lambda, doing nothing while
 * that lambda is null.
 */
package com.lorvivik.mwzs.ext

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter : TextWatcher {

    var onTextChangeListener: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var beforeTextChangeListener: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var afterChangeListener: ((Editable?) -> Unit)? = null

    /**
     * Each call replaces the previous listener, so only the latest one per callback is ever
     * invoked.
     */
    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        onTextChangeListener = listener
    }

    fun beforeTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        beforeTextChangeListener = listener
    }

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        afterChangeListener = listener
    }

    /**
     * These overrides share names with the setters above and are told apart only by parameter
     * types.
     */
    override fun afterTextChanged(s: Editable?) {
        afterChangeListener?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangeListener?.invoke(s, start, count, after)
    }

    /**
     * The arguments keep TextWatcher's order: before is the length of the replaced text and count
     * is the length of the new text starting at start.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangeListener?.invoke(s, start, before, count)
    }
}
