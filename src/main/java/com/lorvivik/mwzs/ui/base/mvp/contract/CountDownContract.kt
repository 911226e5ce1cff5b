/*
 * Declares the countdown pairing: a view that hears the start, each remaining-seconds text and the
 * end, and a presenter that starts it, 60 seconds by default.
 */
package com.lorvivik.mwzs.ui.base.mvp.contract

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CountDownContract {

    interface CountDownView : Contract.View2 {
        fun showCountDown(second: String)
        fun onCountDownComplete()
        fun onCountDownStart()
    }

    interface CountDownPresenter : Contract.Presenter {
        fun startCountDown(second: Int = 60)
    }
}
