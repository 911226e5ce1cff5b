package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.webkit.WebView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.SLWebView
import kotlinx.coroutines.delay

private class WebViewResizeTask(private val activity: PostDetailActivity) {
    suspend fun resize() {
        // Waits 300 ms so layout settles before measuring. A missing webView skips the resize.
        delay(300)
        val webView: WebView? = activity.mHeader.findViewById<SLWebView>(R.id.webView)
        // Let the page report its content height to the Android bridge
        webView?.loadUrl("javascript:Android.resize(document.body.getBoundingClientRect().height)")
    }
}
