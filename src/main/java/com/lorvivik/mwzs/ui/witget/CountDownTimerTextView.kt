package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get code" button of the SMS-code forms: startCountDown disables it and counts 60 seconds
 * down in its text, then gives back the text it had and enables it again. release stops a running
 * count (call it when the screen goes away).
 */
class CountDownTimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    fun startCountDown() {
        // A count started while one runs keeps the text from before the first one.
        if (timer == null) idleText = text
        release()
        isEnabled = false
        timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = idleText
                isEnabled = true
                timer = null
            }
        }.start()
    }

    fun release() {
        timer?.let {
            it.cancel()
            text = idleText
            isEnabled = true
        }
        timer = null
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val COUNT_DOWN_MILLIS = 60_000L
    }
}
