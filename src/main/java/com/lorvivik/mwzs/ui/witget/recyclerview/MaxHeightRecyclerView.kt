package com.lorvivik.mwzs.ui.witget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its items up to a share of the screen height and scrolls beyond
 * that, for lists inside dialogs and popups.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val maxHeight = (resources.displayMetrics.heightPixels * MAX_SCREEN_SHARE).toInt()
        val mode = View.MeasureSpec.getMode(heightSpec)
        val size = View.MeasureSpec.getSize(heightSpec)
        val limited = if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, limited)
    }

    companion object {
        private const val MAX_SCREEN_SHARE = 0.6f
    }
}
