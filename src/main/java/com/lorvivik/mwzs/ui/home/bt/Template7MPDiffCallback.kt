/*
 * Matches downloadable resource entries by rid for both identity and contents, so an entry that
 * keeps its rid is not rebound; the input list type allows null entries.
 */
package com.lorvivik.mwzs.ui.home.bt

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.MPEntity

/**
 * Template7 MP DiffCallback
 */
class Template7MPDiffCallback(list: List<MPEntity?>?) : BaseQuickDiffCallback<MPEntity>(list) {
    override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
    override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean = oldItem.rid == newItem.rid
}
