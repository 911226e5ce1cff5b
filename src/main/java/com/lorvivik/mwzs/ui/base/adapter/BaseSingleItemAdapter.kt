/*
 * Single-layout adapter base that takes an array, copies it into a list, and whose notify helpers
 * shift data indices past the header rows.
 */
package com.lorvivik.mwzs.ui.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *    desc  : RecyclerView Adapter 基类
 */
abstract class BaseSingleItemAdapter<T>(layoutResId: Int, data: Array<T>? = null) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data?.toList()) {

    fun notifyItemPartChanged(position: Int) {
        super.notifyItemChanged(headerLayoutCount + position)
    }

    fun notifyItemRemovedChanged(position: Int) {
        super.notifyItemRemoved(headerLayoutCount + position)
    }
}
