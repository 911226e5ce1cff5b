/*
 * Drives a paged list view from observables of paged responses: refreshList restarts from page 1
 * and replaces the data, and loadMoreList appends the next page. Both pass the stream through the
 * io and error transformers and subscribe a PageObserver whose callbacks update the view. Each
 * subscription is registered with addDisposable. The page counter is the shared state. It names
 * the next page to request, moves forward only after a non-empty page arrives, and is read by
 * callers through pageIndex.
 */
package com.lorvivik.mwzs.ui.base.mvp.list.sdk

import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.base.mvp.list.ListContract
import io.reactivex.Observable

class PageListPresenter<Entity> : BasePresenter<ListContract.ListView<Entity>>(), ListContract.PagingPresenter<Entity> {
    /**
     * Next page to request. It starts at 1 and is reset, advanced or restored by refreshList and
     * by both observers.
     */
    var page = 1
    override fun pageIndex(): Int = page

    override fun refreshList(observable: Observable<DataResp<PageEntity<Entity>>>) {
        // Without network the observable is never subscribed. Only the refresh indicator is
        // hidden, and page keeps its value.
        if (!checkNetwork()) {
            view?.hideRefresh()
            return
        }
        // Saved so a failed refresh can restore paging. For example, page 3 before the call is
        // reset to 1 here, then put back to 3 on error if rows are still shown.
        val previousPage = page
        page = 1
        observable.compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<Entity>() {
                    override fun onListLoaded(t: List<Entity>) {
                        view?.apply {
                            hideRefresh()
                            setData(t)

                            // An empty first page selects one of three states: the empty view when
                            // the view asks for it, content when headers exist, and otherwise only
                            // the loading dialog is dismissed.
                            if (t.isEmpty()) {
                                if (shouldShowEmptyState()) {
                                    showEmptyView()
                                } else if (getHeaderCount() > 0) {
                                    showContentView()
                                } else {
                                    dismissLoadingDialog()
                                }
                            } else {
                                showContentView()
                                // A non-empty first page moves the counter from 1 to 2, so the
                                // next loadMoreList asks for page 2.
                                page++
                                updatePage(page)
                                showLoadMoreComplete()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.apply {
                            // An unauthorized error shows progress instead of the empty view.
                            // Other errors keep the list and its page when it already has rows.
                            if (e is ServerErrorException && e.isUnauthorized) {
                                showProgress()
                            } else {
                                // When rows are still shown, the old list stays and the saved page
                                // is restored. An empty list falls back to the empty view.
                                if (getDataCount() > 0) {
                                    page = previousPage
                                    hideRefresh()
                                } else {
                                    showEmptyView()
                                }
                            }
                        }
                    }

                    override fun onNoReadTotal(count: Int) {
                        view?.onNoReadTotal(count)
                    }

                    override fun onHasMore(hasMore: Boolean) {
                        // The observer's has-more flag is passed to the view unchanged.
                        view?.setRefreshing2(hasMore)
                    }

                    override fun onTotal(code: Int) {
                        view?.onErrorCode(code)
                    }
                }).let { addDisposable(it) }
    }

    override fun loadMoreList(observable: Observable<DataResp<PageEntity<Entity>>>) {
        observable.compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<Entity>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed load-more leaves page untouched, so a retry requests the same
                        // page.
                        view?.showLoadMoreFail()
                    }

                    override fun onListLoaded(t: List<Entity>) {
                        view?.apply {
                            if (t.isEmpty()) {
                                // An empty page ends paging and leaves page as it is.
                                showLoadMoreEnd()
                            } else {
                                // Only a non-empty page advances the counter, for example from 2
                                // to 3, before its rows are appended.
                                page++
                                updatePage(page)
                                appendData(t)
                                showLoadMoreComplete()
                            }
                        }
                    }

                    override fun onTotal(code: Int) {
                        view?.onErrorCode(code)
                    }
                }).let { addDisposable(it) }
    }
}
