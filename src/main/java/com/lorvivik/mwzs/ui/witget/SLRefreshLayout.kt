/*
 * SwipeRefreshLayout with a common_blue spinner that scales in from offset 0. The later call moves
 * its resting end target to 280 px.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvivik.mwzs.R

class SLRefreshLayout(context: Context, attrs: AttributeSet?) :
  SwipeRefreshLayout(context, attrs) {
  init {
    setColorSchemeColors(ContextCompat.getColor(context, R.color.common_blue))
    setProgressViewOffset(true, 0,160)
    setProgressViewEndTarget(true,280)
  }
}
