package com.lorvivik.mwzs.ui.home.bt

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * 通用全局蓝色
 */
private object CommonBlueColor : () -> Int by { R.color.common_blue.getColorRes() }
