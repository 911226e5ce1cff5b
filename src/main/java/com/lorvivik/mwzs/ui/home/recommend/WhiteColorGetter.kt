/*
 * Returns getColorRes applied to R.color.white, evaluated afresh on every invocation.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

internal val WhiteColorGetter: () -> Int = { getColorRes(R.color.white) }
