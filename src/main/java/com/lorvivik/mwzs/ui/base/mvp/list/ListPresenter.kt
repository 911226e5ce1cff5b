/*
 * Subscribes to page requests that the view builds and pushes the results into the view's adapter,
 * keeping mCurrentPage as the next page to fetch. getListData reloads from page 1 and replaces the
 * adapter data, and getMoreListData appends. After each non-empty page the counter is incremented
 * and mirrored to the view through setCurrentPage. For example, page 1 leaves 2, a load-more of
 * page 2 leaves 3, and an empty load-more keeps 3 and ends loading.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import io.reactivex.Observable

class ListPresenter<Entity, HOLDER : BaseViewHolder> : BasePresenter<ListContract.View<Entity, HOLDER>>(), ListContract.Presenter<Entity> {

    var mCurrentPage: Int = 1

    override val currentPage: Int
        get() = mCurrentPage

    override fun getListData(observable: Observable<DataRespEntity<ListPagerEntity<Entity>>>) {
        // With no network, only the refresh spinner is stopped; the page counter and the list are
        // left as they are.
        if (!checkNetAvailable()) {
            view?.refreshComplete()
            return
        }
        // Kept so that a failed refresh over a non-empty list can fall back to the page that list
        // had reached, for example 3.
        val previousPage = mCurrentPage
        mCurrentPage = 1

        val observer = observable
                .compose(RxUtils.ioTransformer())
                .compose(RxUtils.exceptionProcessor())
                .subscribeWith(object : ListObserver<Entity>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.apply {
                            // If rows are already shown, the old list stays visible and paging
                            // resumes where it was. If there are none, the error state replaces
                            // the list.
                            if (listAdapter.data.size > 0){
                                mCurrentPage = previousPage
                                refreshComplete()
                            }else{
                                showErrorView()
                            }
                        }
                    }

                    override fun onSuccess(t: MutableList<Entity>) {
                        // If the view is gone, nothing in this block runs, including the counter
                        // update.
                        view?.apply {
                            refreshComplete()
                            // An empty first page still clears old rows. Headers alone count as
                            // content, so the empty state shows only when the adapter has no
                            // header.
                            if (t.isEmpty()) {
                                setCurrentPage(mCurrentPage)
                                listAdapter.setNewData(t)
                                if (listAdapter.headerLayoutCount > 0) {
                                    showContentView()
                                } else {
                                    showEmptyView()
                                }
                            } else {
                                showContentView()
                                // Moves the counter from 1 to 2, so the view's next load-more asks
                                // for page 2.
                                mCurrentPage++
                                setCurrentPage(mCurrentPage)
                                listAdapter.setNewData(t)
                                listAdapter.loadMoreComplete()
                            }
                        }
                    }
                })
        addDisposable(observer)
    }

    override fun getMoreListData(observable: Observable<DataRespEntity<ListPagerEntity<Entity>>>) {

        val observer = observable
                .compose(RxUtils.ioTransformer())
                .compose(RxUtils.exceptionProcessor())
                .subscribeWith(object : ListObserver<Entity>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.apply {
                            // The counter is not advanced on failure, so asking again requests the
                            // same page.
                            listAdapter.loadMoreFail()
                        }
                    }

                    override fun onSuccess(t: MutableList<Entity>) {
                        view?.apply {
                            if (t.isEmpty()) {
                                // An empty page marks the end of the data, and the counter stays
                                // where it was.
                                listAdapter.loadMoreEnd()
                            } else {
                                mCurrentPage++
                                setCurrentPage(mCurrentPage)
                                listAdapter.addData(t)
                                listAdapter.loadMoreComplete()
                            }
                        }
                    }
                })
        addDisposable(observer)
    }
}
