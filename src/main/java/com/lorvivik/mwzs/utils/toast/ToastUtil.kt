package com.lorvivik.mwzs.utils.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ext.isGifFile
import com.lorvivik.mwzs.utils.AppUtils

/**
 * Shows short messages as toasts through the application context, from any thread (the toast
 * itself is always made on the main thread).
 */
object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** [duration] is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(SLApp.context.applicationContext, msg, duration).show()
        } else {
            mainHandler.post { Toast.makeText(SLApp.context.applicationContext, msg, duration).show() }
        }
    }

    @JvmStatic
    fun showToast(msg: String?) = show(msg)

    /** Whether the image address names a GIF, which the lists mark with a "gif" label. */
    @JvmStatic
    fun isGif(url: String?): Boolean = url.isGifFile()

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean =
        AppUtils.checkApkInstalled(SLApp.context, packageName)

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = isAppInstalled(packageName)
}
