package com.lorvivik.mwzs.utils

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Feedback and upkeep of the post and topic lists: the like animation, lists without the change
 * blink, nested horizontal lists, and the detail page's web view.
 */
object ClickFeedbackUtils {

    @JvmStatic
    fun playClickAnim(view: View) = AnimUtils.playLikeAnim(view)

    @JvmStatic
    fun animateClick(view: View) = AnimUtils.playLikeAnim(view)

    /** A changed row (a like count) is redrawn in place, without the fade of the default animator. */
    @JvmStatic
    fun closeDefaultAnimator(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /** A horizontal list inside the page's vertical list: it leaves vertical scrolling to the page. */
    @JvmStatic
    fun attach(recyclerView: RecyclerView) {
        recyclerView.isNestedScrollingEnabled = false
    }

    /** Stops and frees the page's web view when the page closes. */
    @JvmStatic
    fun destroyWebView(webView: WebView?) {
        webView ?: return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }
}
