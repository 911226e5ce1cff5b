/*
 * Subscriber for the error report that ApksInstaller sends without waiting for its result.
 */
package com.lorvivik.mwzs.ui.download

import com.lorvivik.mwzs.api.observer.BaseObserver

class ReportObserver internal constructor() : BaseObserver<Any>()
