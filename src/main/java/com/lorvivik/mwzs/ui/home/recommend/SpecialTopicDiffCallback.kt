/*
 * A diff callback for special-topic lists that relies on special_id alone.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.SpecialTopicEntity

class SpecialTopicDiffCallback(private val list: List<SpecialTopicEntity>) : BaseQuickDiffCallback<SpecialTopicEntity>(list) {

    /**
     * Two topics with equal special_id are treated as the same row, so that row moves rather than
     * being removed and re-added.
     */
    override fun areItemsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean {
        return oldItem.special_id == newItem.special_id
    }

    /**
     * If a topic keeps its special_id while its other fields change, DiffUtil treats the row as
     * unchanged and does not rebind it.
     */
    override fun areContentsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean {
        return oldItem.special_id == newItem.special_id
    }

}
