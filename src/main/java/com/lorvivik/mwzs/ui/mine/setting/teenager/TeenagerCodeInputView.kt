package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The teen-mode password entry: a row of digit boxes over one hidden number field. Typing fills
 * the boxes from the left; once every box holds a digit the listener gets the whole code.
 */
class TeenagerCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnInputListener {
        /**
         * Every box holds a digit; code is the digits in order.
         */
        fun onComplete(code: String)

        /**
         * The input was emptied by deleting its last digit. Listeners that have nothing to undo
         * keep this default.
         */
        fun onInputCleared() = Unit

        /**
         * A complete code lost a digit, so the code given to onComplete no longer stands.
         * Listeners that have nothing to undo keep this default.
         */
        fun onCancel() = Unit
    }

    private val boxes: List<TextView>

    private val editText: EditText

    private var listener: OnInputListener? = null

    private var wasComplete = false

    /**
     * Set while the view empties itself, so the listener hears only the user's own typing.
     */
    private var clearing = false

    init {
        val density = resources.displayMetrics.density
        val boxSize = (48 * density).toInt()
        val boxMargin = (8 * density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        boxes = (0 until CODE_LENGTH).map {
            TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 22f
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.parseColor("#F2F3F5"))
                row.addView(this, LinearLayout.LayoutParams(boxSize, boxSize).apply {
                    setMargins(boxMargin, 0, boxMargin, 0)
                })
            }
        }
        editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
            isCursorVisible = false
            setTextColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    onCodeChanged(s?.toString().orEmpty())
                }
            })
        }
        // The hidden field lies over the boxes, so a tap on any box focuses it.
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, boxSize))
        setOnClickListener { showKeyboard() }
    }

    fun setOnInputListener(listener: OnInputListener?) {
        this.listener = listener
    }

    /**
     * Empties the boxes for a new entry; the listener hears nothing of it.
     */
    fun clearInput() {
        clearing = true
        editText.text?.clear()
        clearing = false
        wasComplete = false
    }

    /**
     * Starts a fresh entry: empty boxes, and the keyboard up on the first one.
     */
    fun reset() {
        clearInput()
        showKeyboard()
    }

    private fun onCodeChanged(code: String) {
        boxes.forEachIndexed { index, box ->
            box.text = if (index < code.length) "•" else ""
        }
        if (clearing) return
        when {
            code.length == CODE_LENGTH -> {
                wasComplete = true
                listener?.onComplete(code)
            }
            code.isEmpty() -> {
                if (wasComplete) listener?.onCancel()
                wasComplete = false
                listener?.onInputCleared()
            }
            wasComplete -> {
                wasComplete = false
                listener?.onCancel()
            }
        }
    }

    private fun showKeyboard() {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, 0)
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
