package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity

/**
 * Appends each page to the rows already shown.
 */
class LoadMoreCommentsLoaded(private val activity: InventoryDetailActivity) : (PageEntity<InventoryCmtEntity>) -> Unit {
    override fun invoke(it: PageEntity<InventoryCmtEntity>) {
        if (it.list.isNotEmpty()) {
            InventoryDetailActivity.getCmtAdapterOf(activity).addData(it.list)
            InventoryDetailActivity.getCmtAdapterOf(activity).loadMoreComplete()
        } else {
            InventoryDetailActivity.getCmtAdapterOf(activity).loadMoreEnd();
        }
        // The page advances whenever the server reports more data, even after an empty page.
        if (!it.hasMoreData) {
            InventoryDetailActivity.getCmtAdapterOf(activity).loadMoreEnd();
        } else {
            InventoryDetailActivity.setPage(activity, InventoryDetailActivity.getPage(activity) + 1)
        }
    }
}
