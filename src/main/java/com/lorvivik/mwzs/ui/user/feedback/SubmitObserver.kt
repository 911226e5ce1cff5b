/*
 * Result observer for feedback votes that silently drops errors.
 */
package com.lorvivik.mwzs.ui.user.feedback

import com.lorvivik.mwzs.api.observer.DataObserver

class SubmitObserver : DataObserver<Any>() {
    override fun onError(e: Throwable) {
        /* ignore */
    }
}
