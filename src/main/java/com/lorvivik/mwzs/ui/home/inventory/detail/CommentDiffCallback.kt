/*
 * Lets the comment adapter diff a new page against its current rows, treating two rows as the same
 * item only when their comment_id values are equal.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity

class CommentDiffCallback(list: List<InventoryCmtEntity>) : BaseQuickDiffCallback<InventoryCmtEntity>(list) {
    override fun areItemsTheSame(oldItem: InventoryCmtEntity, newItem: InventoryCmtEntity): Boolean =
            oldItem.comment_id == newItem.comment_id

    // 内容始终视为已变化，每次都重新绑定
    override fun areContentsTheSame(oldItem: InventoryCmtEntity, newItem: InventoryCmtEntity): Boolean =
            false
}
