/*
 * Runs a one-second countdown with RxJava and reports each step to the attached view after
 * switching to the Android main thread. The subscription goes to addDisposable.
 */
package com.lorvivik.mwzs.ui.base.mvp.contract

import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

open class CountDownPresenterImpl<V : CountDownContract.CountDownView> : BasePresenter<V>(), CountDownContract.CountDownPresenter {
    override fun startCountDown(second: Int) {
        // Emits the values 1 through second+1 with no initial delay, so second = 60 gives 61
        // ticks, and completion comes about 60 seconds after the start.
        val disposable = Flowable.intervalRange(1, second + 1L, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.onCountDownStart()
            }
            .doOnNext {
                // Turns the tick into remaining seconds: tick 1 shows "60" and tick 61 shows "0".
                // The view is reached through view?. because it can be null.
                val text = (second - it + 1).toString()
                view?.showCountDown(text)
            }
            .doOnComplete {
                view?.onCountDownComplete()
            }
            .subscribe()
        addDisposable(disposable)
    }
}
