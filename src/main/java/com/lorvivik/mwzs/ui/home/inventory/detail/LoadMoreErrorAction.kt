/*
 * Marks the current load-more attempt as failed; the error itself is ignored.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

class LoadMoreErrorAction(private val activity: InventoryDetailActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.cmtAdapter.loadMoreFail()
    }
}
