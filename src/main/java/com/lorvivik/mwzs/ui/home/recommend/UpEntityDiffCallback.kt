/*
 * A diff callback for the up-entity lists of the home page. It matches entries by member_id and
 * compares no other field.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.MainHomeEntity

//- 以 member_id 判断条目及内容是否相同
class UpEntityDiffCallback(
        private val list: List<MainHomeEntity.UpEntity>
) : BaseQuickDiffCallback<MainHomeEntity.UpEntity>(list) {
    override fun areItemsTheSame(oldItem: MainHomeEntity.UpEntity, newItem: MainHomeEntity.UpEntity): Boolean = oldItem.member_id == newItem.member_id
    /**
     * Because contents compare only member_id, changes to the other fields of an entry whose
     * member_id is unchanged do not rebind its row.
     */
    override fun areContentsTheSame(oldItem: MainHomeEntity.UpEntity, newItem: MainHomeEntity.UpEntity): Boolean = oldItem.member_id == newItem.member_id
}
