/*
 * Drops every event, errors included, so no error toast is shown.
 */
package com.lorvivik.mwzs.http.observer

open class CommonObserver<T> : BaseObserver<T>() {

    override fun onNext(t: T) {
      
    }

    override fun onComplete() {
      
    }

    override fun onError(e: Throwable) {
    }

}
