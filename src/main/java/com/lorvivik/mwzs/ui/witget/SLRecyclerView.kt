/*
 * RecyclerView that doubles horizontal fling velocity before the normal fling runs, leaving
 * vertical velocity untouched.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 重写 fling() 方法，加快横向滑动速度
 */
class SLRecyclerView(context: Context, attributeSet: AttributeSet?) :
  RecyclerView(context, attributeSet) {
  override fun fling(velocityX: Int, velocityY: Int): Boolean {
    // For example, 3000 px/s becomes 6000; toInt truncates any fraction.
    return super.fling((velocityX * 2.0).toInt(), velocityY)  //横向速度加倍
  }
}
