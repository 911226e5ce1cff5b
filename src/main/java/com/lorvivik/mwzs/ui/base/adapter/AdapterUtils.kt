/*
 * Extension that refreshes a BaseQuickAdapter row by its data index, skipping the header rows
 * before it.
 */
package com.lorvivik.mwzs.ui.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

// 按数据位置刷新条目，自动加上头部数量
fun <T> BaseQuickAdapter<T, BaseViewHolder>.notifyItemPartChanged(position: Int) {
    notifyItemChanged(headerLayoutCount + position)
}
