/*
 * Wraps one notifyItemChanged call as a no-argument function. Data index 3 with one header view
 * refreshes adapter row 4.
 */
package com.lorvivik.mwzs.ui.rank.up

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.GameItemEntity

internal class NotifyItemChangedAction(
    private val adapter: BaseQuickAdapter<GameItemEntity, BaseViewHolder>,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }
}
