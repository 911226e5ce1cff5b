/*
 * Collects view helpers used across screens: rewriting HTML so images fit a web view, sizing
 * TabLayout tabs to their text, setting visibility, tuning RecyclerViews, saving a screenshot to
 * the gallery, a press animation and tearing down a web view. The helpers share no state beyond
 * the application context read through SLApp. Helpers that touch views belong on the main thread.
 * postTabMargins defers its work to the tab layout's queue so that it runs after layout.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.ext.setDrawablesRelative
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.tabs.TabLayout
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ui.witget.SLWebView
import java.io.File
import java.io.FileOutputStream
import org.jsoup.Jsoup

object ViewUtils {

    fun formatHtmlImages(data: String): String {
        return try {
            // Jsoup wraps the input in html, head and body elements, so the returned string is a
            // whole document even when the input is a fragment.
            val document = Jsoup.parse(data)
            val pElements = document.select("p:has(img)")
            for (element in pElements) {
                // Setting style replaces any inline style the paragraph already had, and the same
                // holds for the images below.
                element.attr("style", "text-align:center")
                element.attr("max-width", "${DensityUtils.getScreenWidth(SLApp.context)}px").attr("height", "auto")
            }
            val elements = document.select("img")
            for (element in elements) {
                element.attr("max-width", "100%").attr("height", "auto")
                element.attr("style", "max-width:100%;height:auto")
            }
            document.toString()
        } catch (e: Exception) {
            // If parsing or rewriting throws, the caller gets the original HTML unchanged.
            data
        }
    }

    /**
     * 设置tabLayout的宽度
     */
    fun postTabMargins(tabLayout: TabLayout, margin: Float) {
        // Posting delays the work until the tab layout has been laid out, when the tab text views
        // usually have real widths.
        tabLayout.post {
            setTabMargins(tabLayout, margin)
        }
    }

    private fun setTabMargins(tabLayout: TabLayout, margin: Float) {
        // An exception thrown partway through ends the loop, so later tabs keep their default
        // sizing. A ClassCastException is not caught here and propagates.
        try { //TabLayout中第一个子View是LinearLayout
            val ll = tabLayout.getChildAt(0) as LinearLayout
            val px = DensityUtils.dp2px(SLApp.context, margin)
            for (i in 0 until ll.childCount) { //遍历子元素
                val tab = ll.getChildAt(i) //设置margin
                // The tab's text view is read from the private field mTextView by reflection. If
                // the field is absent, the NoSuchFieldException below is caught and printed.
                val tabTextView = tab.javaClass.getDeclaredField("mTextView")
                tabTextView.isAccessible = true
                val mTextView = tabTextView[tab] as TextView
                tab.setPadding(0, 0, 0, 0)
                var width = mTextView.width
                // A width of zero means the text view has not been laid out yet. Calling
                // measure(0, 0) asks for its unconstrained natural width instead.
                if (width == 0) {
                    mTextView.measure(0, 0)
                    width = mTextView.measuredWidth
                }
                val params = tab.layoutParams as LinearLayout.LayoutParams
                // Each tab becomes exactly as wide as its text, with the converted margin on both
                // sides. toInt truncates any fractional pixels.
                params.width = width
                params.leftMargin = px.toInt()
                params.rightMargin = px.toInt()
                tab.layoutParams = params
                tab.invalidate()
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun disableChangeAnimations(recyclerView: RecyclerView) = disableRecyclerChangeAnimations(recyclerView)

    // Visibility, in the words the screens use: show/visible VISIBLE, invisible INVISIBLE,
    // hide/gone GONE.
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun visible(view: View) = show(view)

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun gone(view: View) = hide(view)

    /** Puts the drawable [endOfTheIcon] at the end of [textView] (others cleared); null clears it. */
    fun setDrawable(textView: TextView, endOfTheIcon: Int? = null) =
        textView.setDrawablesRelative(end = endOfTheIcon)

    /** A horizontal LinearLayoutManager for [recyclerView]. */
    fun setHorizontalLayoutManager(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun saveScreenshot(activity: Activity) {
        val rootView = activity.window.decorView
        // 设置是否可以进行缓存
        rootView.isDrawingCacheEnabled = true
        rootView.buildDrawingCache()
        // The copy is made from the decor view's drawing cache after the cache is built, so the
        // layout step above must come first.
        var bitmap = Bitmap.createBitmap(rootView.drawingCache)
        if (bitmap != null) {
            try {
                val fileName: String = System.currentTimeMillis().toString() + ".png"
                val imageFile = File(FileUtils2.getScreenCaptureDir() + File.separator + fileName)
                val outputStream = FileOutputStream(imageFile)
                // PNG is lossless, so the quality value has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                // Registers the written image with the system media store, and the broadcast below
                // asks the media scanner to index the file.
                MediaStore.Images.Media.insertImage(activity.contentResolver, imageFile.absolutePath, imageFile.name, null)
                // 发送广播通知系统图库刷新数据
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.absolutePath)))
            } catch (e: Exception) {
                // Any failure while writing or registering the file is only printed, and the
                // caller gets no result either way.
                e.printStackTrace()
            }

        }
    }

    fun playPressAnimation(view: View) {
        // Shrinks the view to 90% and fades it out over 200 ms. When that animation stops,
        // restoreScale brings it back to full size and opacity over another 200 ms.
        ViewAnimator.animate(view)
            .scale(0.9f)
            .fadeOut()
            .accelerate()
            .duration(200)
            .start()
            .onStop {
                restoreScale(view)
            }
    }

    private fun restoreScale(view: View) {
        ViewAnimator.animate(view)
            .scale(1f)
            .fadeIn()
            .accelerate()
            .duration(200)
            .start()
    }

    fun disableRecyclerChangeAnimations(recyclerView: RecyclerView) {
        val animator = recyclerView.itemAnimator
        // Only SimpleItemAnimator exposes supportsChangeAnimations, so other animators are left
        // untouched. With change animations off, an item updated through notifyItemChanged is
        // rebound in place without the default cross-fade.
        if (animator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }


    fun destroyWebView(webView: SLWebView?) {
        // A null web view is ignored.
        if (webView != null) {
            webView.setOnWebViewListener(null)
            val parent = webView.parent
            // The web view is detached from its parent before destroy, because destroy expects a
            // view that is no longer in the hierarchy.
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.clearCache(true)
            webView.clearFormData()
            webView.clearMatches()
            webView.clearSslPreferences()
            webView.clearDisappearingChildren()
            // Loading a blank page and stopping replaces whatever content was showing before
            // JavaScript is turned off and the view is cleared.
            webView.loadUrl("about:blank")
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.removeAllViewsInLayout()
            webView.removeAllViews()
            webView.clearHistory()
            webView.clearView()
            webView.freeMemory()
            // Comes last because the web view must not be used at all once destroyed.
            webView.destroy()
        }
    }
}
