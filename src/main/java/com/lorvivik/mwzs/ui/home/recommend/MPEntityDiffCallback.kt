/*
 * A diff callback for MPEntity lists. An entry that keeps its rid counts as unchanged, so edits to
 * its other fields do not rebind the row.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.MPEntity

//- 以 rid 判断条目及内容是否相同
class MPEntityDiffCallback(
        list: List<MPEntity>
) : BaseQuickDiffCallback<MPEntity>(list) {
    override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
    override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
}
