/*
 * Appends a loaded game page to the fragment's items and updates the adapter's load-more state.
 * Page 2 is preceded by one 1006 item carrying mHomeEntity.last_module_name; each game becomes a
 * 1005 item. scrollPosition, which GameListRequest reads as the page, advances only while
 * hasMoreData holds.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.entity.PageEntity

internal class PageLoadHandler(private val fragment: MainHomeRecommendFragment) : (PageEntity<GameItemEntity>) -> Unit {
    override fun invoke(it: PageEntity<GameItemEntity>) {
        handlePageData(it)
    }

    private fun handlePageData(pageEntity: PageEntity<GameItemEntity>) {
        // An empty page adds nothing and ends load-more.
        if (pageEntity.list.isEmpty()) {
            fragment.homeAdapter.loadMoreEnd()
        } else {
            // 第二页时，先加入最后一个模块名称的条目
            if (fragment.scrollPosition == 2) {
                val lastModuleItemMap = HomeEntity("", lastModuleName = fragment.mHomeEntity.last_module_name.toString())
                val lastModuleItem = HomeEntityWrap(1006, lastModuleItemMap)
                fragment.items.add(lastModuleItem)
            }
            // 加载数据
            for (game in pageEntity.list) {
                val itemMap = HomeEntity("", gameData = game)
                val item = HomeEntityWrap(1005, itemMap)
                fragment.items.add(item)
            }
            fragment.homeAdapter.loadMoreComplete()
        }
        if (!pageEntity.hasMoreData) {
            fragment.homeAdapter.loadMoreEnd()
        } else {
            // E.g. page 2 with more data leaves scrollPosition at 3 for the next request.
            fragment.scrollPosition++
        }
    }
}
