package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * 白色
 */
internal val WhiteColorProvider = { getColorRes(R.color.white) }
