package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view that reports every scroll to one listener, as (view, scrollY, oldScrollY,
 * scrollX), so screens can fade their title bar in by the scrolled distance.
 */
class ObservableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var scrollViewListener: ((view: ObservableScrollView, y: Int, oldY: Int, x: Int) -> Unit)? = null

    fun setScrollViewListener(listener: (view: ObservableScrollView, y: Int, oldY: Int, x: Int) -> Unit) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.invoke(this, t, oldt, l)
    }
}
