/*
 * Appends a load-more page to the comment adapter and updates paging. An empty page, or
 * hasMoreData being false, ends loading.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity

class LoadMoreCommentsLoaded(private val activity: InventoryDetailActivity) : (PageEntity<InventoryCmtEntity>) -> Unit {
    override fun invoke(it: PageEntity<InventoryCmtEntity>) {
        if (it.list.isNotEmpty()) {
            activity.cmtAdapter.addData(it.list)
            activity.cmtAdapter.loadMoreComplete()
        } else {
            activity.cmtAdapter.loadMoreEnd();
        }
        if (!it.hasMoreData) {
            activity.cmtAdapter.loadMoreEnd();
        } else {
            // Advances only while more data remains. The first-page handler instead advances on
            // any non-empty page.
            activity.page++
        }
    }
}
