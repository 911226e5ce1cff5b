/*
 * Paging error callback: any failure marks the adapter's load-more as failed, discarding the
 * throwable.
 */
package com.lorvivik.mwzs.ui.home.recommend

internal class LoadMoreErrorHandler(private val fragment: MainHomeRecommendFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.homeAdapter.loadMoreFail()
    }
}
