/*
 * Multi-item adapter base whose helpers take data indices and add headerLayoutCount before calling
 * the adapter-position APIs, so callers never count header rows themselves.
 */
package com.lorvivik.mwzs.ui.base.adapter

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *    desc  : RecyclerView Adapter 封装基类
 */
abstract class BaseMultiItemAdapter<T : MultiItemEntity>(data: List<T>? = null) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * With one header, data index 0 is adapter position 1, so this returns the view type of the
     * first data item.
     */
    fun getItemViewTypeAt(position: Int) = getItemViewType(position + headerLayoutCount)

    fun findViewAt(position: Int, @IdRes viewId: Int): View? {
        return getViewByPosition(position + headerLayoutCount, viewId)
    }

    fun notifyItemPartChanged(position: Int) {
        super.notifyItemChanged(headerLayoutCount + position)
    }

    fun notifyItemRemovedChanged(position: Int) {
        super.notifyItemRemoved(headerLayoutCount + position)
    }
}
