/*
 * Returns getColorRes of the home indicator's default color resource on each invocation.
 */
package com.lorvivik.mwzs.ui.home.bt

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * 首页指示器默认颜色
 */
private object IndicatorNorColor : () -> Int by {
  R.color.home_indicator_nor.getColorRes()
}
