/*
 * Provider that resolves the color resource to an Int at each call, not once when loaded.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * 首页默认背景颜色
 */
internal object HomeDefaultBgColor : () -> Int {
    override fun invoke(): Int {
        return getColorRes(R.color.common_home_default_bg)
    }
}
