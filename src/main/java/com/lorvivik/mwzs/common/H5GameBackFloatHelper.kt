/*
 * Shows an H5GameBackFloatView for a non-empty URL after a 500 ms delay, catching and printing any
 * exception thrown while showing it.
 */
package com.lorvivik.mwzs.common

import android.app.Activity
import android.os.Handler
import com.lorvivik.mwzs.ui.witget.floatView.H5GameBackFloatView

object H5GameBackFloatHelper {

    private fun showFloatView(activity: Activity, url: String?) {
        try {
            H5GameBackFloatView(activity, url).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showWithDelay(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        // The no-argument Handler uses the calling thread's looper.
        Handler().postDelayed({ showFloatView(activity, url) }, 500)
    }
}
