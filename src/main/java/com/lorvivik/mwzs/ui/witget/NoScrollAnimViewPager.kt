package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that jumps to a page chosen in code (a tab tap) without the sliding animation;
 * swiping by finger still scrolls as usual.
 */
class NoScrollAnimViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
