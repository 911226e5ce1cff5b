/*
 * Provides a PopupWindow base that inflates the given layout as its content, with wrap-content
 * height, a transparent background, and outside touches and focus enabled. Subclasses pass their
 * layout id and can override width or height in their own init blocks, which run after this one.
 * Showing as a dropdown resizes the height to fill the space below the anchor. Dismissing resets
 * the host activity window's alpha to fully opaque.
 */
package com.lorvivik.mwzs.ui.witget.popu

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class BasePopup(private val context: Context, layoutId: Int) : PopupWindow(context) {

    init {
        val view = View.inflate(context, layoutId, null)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true

    }

    override fun dismiss() {
        super.dismiss()
        // The constructor context must be an Activity, since every dismiss casts it to one.
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = 1f
        window.attributes = params
    }


    fun getContext(): Context {
        return context
    }


    /**
     * 适配7.0
     */
    override fun showAsDropDown(anchor: View?) {
        // On API 24 exactly, the height becomes the screen height minus the anchor's visible
        // bottom edge, for example 1920 - 300 = 1620 pixels. Below API 24 the height is left as
        // already set.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            if (anchor != null) {
                val visibleFrame = Rect()
                anchor.getGlobalVisibleRect(visibleFrame)
                val height = anchor.resources.displayMetrics.heightPixels - visibleFrame.bottom
                setHeight(height)
            }

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (anchor != null) {
                val rect = Rect()
                anchor.getGlobalVisibleRect(rect)
                val activity = anchor.getContext() as Activity

                val decorRect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(decorRect)
                // Above API 24, the height is the bottom of the decor view's visible frame minus
                // the bottom of the anchor's visible rect.
                var h = decorRect.bottom - rect.bottom

                height = h
            }
        }
        super.showAsDropDown(anchor)
    }


    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // The three-argument form forwards to the four-argument form with top-start gravity.
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP or Gravity.START)
    }
}
