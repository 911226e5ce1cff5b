/*
 * Loads pages of mod games in the given sort order. loadData replaces the list from page 1,
 * loadMore appends the page after the last one loaded, and the view's adapter holds the
 * accumulated items.
 */
package com.lorvivik.mwzs.ui.home.mod

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

/**
 * Pages of mod games (game_type 1) in the given sort order; each item takes the list mode it is
 * shown in.
 */
class ModGamePresenter(private val sortType: String?) : BasePresenter<ModGameContract.ModGameView>(),
        ModGameContract.Presenter {

    private var page = 1

    override fun loadData(isListMode: Boolean) = load(1, isListMode)

    override fun loadMore(isListMode: Boolean) = load(page + 1, isListMode)

    private fun load(next: Int, isListMode: Boolean) {
        request2<PageEntity<ModGameItemEntity>> {
            rawResponse = false
            successBlock { pageData ->
                page = next
                // Each item gets this request's list mode before reaching the adapter.
                pageData.list.forEach { it.isList = isListMode }
                view?.run {
                    stopRefreshing()
                    val adapter = getListAdapter()
                    if (next == 1) adapter.setNewData(pageData.list) else adapter.addData(pageData.list)
                    // Emptiness is checked after replacing or appending, so an empty later page
                    // keeps the content state.
                    if (adapter.data.isEmpty()) showEmptyState() else showContentState()
                    if (pageData.hasMoreData) adapter.loadMoreComplete() else adapter.loadMoreEnd()
                }
            }
            errorBlock {
                view?.run {
                    stopRefreshing()
                    if (next == 1) showErrorState() else getListAdapter().loadMoreFail()
                }
            }
            execute { ApiManager.getInstance().gameApi().getModGameList(page = next, sortType = sortType ?: "2") }
        }
    }
}
