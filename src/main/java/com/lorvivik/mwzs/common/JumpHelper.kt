package com.lorvivik.mwzs.common

import android.content.Context

/**
 * A tap on an item of a fragment (a home/search section) is counted for that fragment.
 */
object JumpHelper {

    @JvmStatic
    fun reportFragmentClick(context: Context, fragType: String, fragId: String) =
        StatisticReporter.reportFragment(context, fragType, fragId)
}
