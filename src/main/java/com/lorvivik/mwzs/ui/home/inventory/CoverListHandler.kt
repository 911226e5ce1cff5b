/*
 * Handles one loaded page of covers by moving the activity's page counter for the next request and
 * showing this page in the adapter.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

internal class CoverListHandler(
    private val activity: CreateInventoryActivity,
    private val adapter: BaseSingleItemAdapter<CoverEntity>,
) : (PageEntity<CoverEntity>) -> Unit {

    override fun invoke(page: PageEntity<CoverEntity>) {
        //没有更多数据时下次从第一页重新取
        if (!page.hasMoreData) {
            activity.page = 1
        } else {
            activity.page++
        }
        // Replaces the adapter data rather than appending, so only the current page is shown.
        adapter.setNewData(page.list)
    }
}
