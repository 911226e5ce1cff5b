/*
 * Matches special topic entries across list updates by special_id alone.
 */
package com.lorvivik.mwzs.ui.home.bt

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.SpecialTopicEntity

/** Diff callback for SpecialTopic items */
class SpecialTopicDiffCallback(list: List<SpecialTopicEntity>?) : BaseQuickDiffCallback<SpecialTopicEntity>(list) {
    override fun areItemsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean = oldItem.special_id == newItem.special_id
    /**
     * Contents count as equal whenever the ids match, so an entry that keeps its special_id is not
     * rebound even if its other fields change.
     */
    override fun areContentsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean = oldItem.special_id == newItem.special_id
}
