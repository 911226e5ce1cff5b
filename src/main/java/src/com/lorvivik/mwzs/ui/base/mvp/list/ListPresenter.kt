/*
 * Loads paged lists for a ListView. Each call subscribes to the given page Observable through the
 * IO and error transformers, tracks the disposable, and routes PageObserver callbacks to the view.
 * currentPage is the shared counter of the next page to ask for: a refresh sets it to 1, and it
 * rises by one for every non-empty page. Load-more results are appended, and the footer ends when
 * a page is empty or hasMore is false. Refresh results replace the list and choose the content,
 * empty or error state.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import io.reactivex.Observable

class ListPresenter<Entity>
    : BasePresenter<ListContract.ListView<Entity>>(), ListContract.PagingPresenter<Entity> {

    /**
     * Starts at 1, becomes 2 after a refresh that returns rows, and becomes 3 after one more
     * non-empty load-more.
     */
    var currentPage = 1

    override fun pageIndex() = currentPage

    override fun loadMoreList(observable: Observable<DataResp<PageEntity<Entity>>>) {
        addDisposable(observable
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : PageObserver<Entity>() {

                override fun onListLoaded(t: List<Entity>) {
                    view?.run {

                        // An empty page ends the footer without moving currentPage.
                        if (t.isEmpty()) {
                            showLoadMoreEnd()
                        } else {
                            currentPage++
                            updatePage(currentPage)
                            appendData(t)
                            showLoadMoreComplete()
                        }
                    }
                }

                override fun onHasMore(hasMore: Boolean) {
                    if (!hasMore) {
                        //加载+刷新 都支持同一套逻辑
                        view?.showLoadMoreEnd()
                    }
                }

                // currentPage is not advanced on failure, so a retry asks for the same page again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showLoadMoreFail()
                }
            }))
    }

    override fun refreshList(observable: Observable<DataResp<PageEntity<Entity>>>) {

        // Without network, only the refresh spinner stops, and currentPage and the list are left
        // as they were.
        if (!checkNetwork()) {
            view?.run {
                hideRefresh()
            }
            return
        }

        // Kept for the error path: at page 3, a refresh sets the counter to 1, and a failure while
        // rows are shown restores it to 3.
        val previousPage = currentPage
        currentPage = 1
        addDisposable(observable
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : PageObserver<Entity>() {

                override fun onNoReadTotal(total: Int) {
                    view?.onNoReadTotal(total)
                }

                override fun onListLoaded(t: List<Entity>) {
                    view?.run {
                        hideRefresh()
                        // setData runs even for an empty list, so old rows are cleared before the
                        // state is chosen.
                        setData(t)
                        if (t.isEmpty()) {
                            if (shouldShowEmptyState()) {
                                showEmptyState()
                            } else {
                                if (getHeaderCount() > 0) showContentView()
                                else showEmptyState()
                            }
                        } else {
                            showContentView()
                            currentPage++
                            updatePage(currentPage)
                            showLoadMoreComplete()
                        }
                    }
                }

                override fun onTotal(total: Int) {
                    view?.onErrorCode(total)
                }

                override fun onUpdateDate(value: Long) {
                    view?.onElapsed(value)
                }

                override fun onHasMore(hasMore: Boolean) {
                    view?.run {
                        // The view gets the raw hasMore flag, which the base fragment ignores.
                        setRefreshing2(hasMore)
                    }
                    if (!hasMore) {
                        view?.showLoadMoreEnd()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    view?.run {
                        hideRefresh()
                        // An unauthorized error shows the progress state and leaves currentPage at
                        // 1.
                        if (e is ServerErrorException && e.isUnauthorized) {
                            showProgress()
                        } else {
                            if (getDataCount() <= 0) {
                                showEmptyView()
                            } else {
                                //在已经存在数据时请求数据失败 不切换状态视图
                                // The rows stay, so the page counter goes back to match them.
                                currentPage = previousPage
                            }
                        }
                    }
                }
            }))
    }
}
