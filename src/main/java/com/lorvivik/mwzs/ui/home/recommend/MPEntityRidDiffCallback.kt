/*
 * A diff callback for MPEntity lists, with the same comparisons as MPEntityDiffCallback.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.MPEntity

//- 以 rid 判断条目及内容是否相同
class MPEntityRidDiffCallback(
        list: List<MPEntity>
) : BaseQuickDiffCallback<MPEntity>(list) {
    override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
    /**
     * Contents compare only rid, so two entries with equal rid never trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
}
