package com.lorvivik.mwzs.download.data.dao

import android.os.Handler
import android.os.Looper

import com.lorvivik.mwzs.entity.BaseEntity

class CountdownEntity(
        val gameId: String,
        var remainingSeconds: Int = 60
) : BaseEntity() {

    fun isFinished(): Boolean {
        // Only exactly 0 counts; countDown has no floor, so -1 is unfinished.
        return remainingSeconds == 0
    }

    fun countDown() {
        remainingSeconds--
    }

    /** Whether [execute] already ran (it runs once, on the download's first progress). */
    var firstExecute: Boolean = false
        private set

    /** The seconds left, for the callers that ask for them so. */
    @JvmName("remainingSecondsValue")
    fun getRemainingSeconds(): Int = remainingSeconds

    /**
     * Starts the countdown: one second less each second, on the main thread, until it is finished.
     * Only the first call starts it.
     */
    fun execute() {
        if (firstExecute) return
        firstExecute = true
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (isFinished()) return
                countDown()
                if (!isFinished()) handler.postDelayed(this, 1000L)
            }
        })
    }

}
