/*
 * Aligns the target item with the top of the list when a vertical smooth scroll ends.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopLinearSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START//返回 SNAP_TO_START ，SNAP_TO_END，SNAP_TO_ANY
    }
}
