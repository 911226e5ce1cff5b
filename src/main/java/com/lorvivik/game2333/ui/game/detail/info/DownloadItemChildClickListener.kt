/*
 * Handles child clicks in the download list by sending the tapped row's title-url entry to the
 * owning fragment's downloadTitleUrl.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R

class DownloadItemChildClickListener(private val listAdapter: DownloadListAdapter, private val factory: DownloadListAdapterFactory) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Only tv_start acts; any other registered child view is ignored, and the row is read from
        // the captured listAdapter rather than the adapter argument.
        if (view.id == R.id.tv_start) {
            factory.fragment.downloadTitleUrl(listAdapter.data[position])
        }
    }
}
