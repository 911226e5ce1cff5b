/*
 * Decides whether the rebate red dot shows by checking each pay_time from the fail and data lists
 * against the map from initStatistics.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.RebateDataEntity

class RebateHandler(private val fragment: MainMyFragment) : (RebateDataEntity) -> Unit {
    override fun invoke(it: RebateDataEntity) = updateRebateRedDot(it)

    private fun updateRebateRedDot(it: RebateDataEntity) {
        val showReaderMap = SLApp.instance.initStatistics()
        var rebateRedPoint = false
        // Null lists are skipped, and the loops never stop early. A single match sets the flag,
        // for example a pay_time of 42 when "42" is present.
        it.fail?.forEach {
            if (showReaderMap.contains(it.pay_time.toString())) {
                rebateRedPoint = true
            }
        }
        it.data?.forEach {
            if (showReaderMap.contains(it.pay_time.toString())) {
                rebateRedPoint = true
            }
        }
        // With no match, including when both lists are null, the flag stays false and the dot is
        // hidden.
        fragment.rebateIBDot?.let {
            fragment.setRedDotVisible(it, rebateRedPoint)
        }
    }
}
