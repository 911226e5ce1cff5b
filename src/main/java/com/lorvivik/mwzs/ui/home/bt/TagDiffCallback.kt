/*
 * Matches tag entries across list updates by tag_id, and treats their contents as equal on that
 * same id match, so a tag that keeps its id is not rebound.
 */
package com.lorvivik.mwzs.ui.home.bt

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.TagEntity

/** Diff callback for Tag items */
class TagDiffCallback(list: List<TagEntity>?) : BaseQuickDiffCallback<TagEntity>(list) {
    override fun areItemsTheSame(oldItem: TagEntity, newItem: TagEntity): Boolean = oldItem.tag_id == newItem.tag_id
    override fun areContentsTheSame(oldItem: TagEntity, newItem: TagEntity): Boolean = oldItem.tag_id == newItem.tag_id
}
