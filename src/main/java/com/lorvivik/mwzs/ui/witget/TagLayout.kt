/*
 * A TagFlowLayout that intercepts every touch, so its tag children never receive touch events; the
 * shorter constructors pass null attributes and style 0.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.zhy.view.flowlayout.TagFlowLayout

class TagLayout : TagFlowLayout{

    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
