/*
 * Drives the search screen: start fetches the first hot-games page and the search tags together
 * and hands both to the view, loadHotSearch fetches further hot pages, and blurSearch fetches the
 * first page of results for a keyword. The page field is shared by the initial load and
 * loadHotSearch, so the initial load decides which page the first loadHotSearch call asks for.
 * Each subscription is registered with addDisposable, and results reach the view only while view
 * is non-null.
 */
package com.lorvivik.mwzs.ui.game.search

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SearchInitEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    /**
     * Next hot-games page to request; for example, it becomes 2 after the initial load of page 1
     * reports more data, and it returns to 1 when loadHotSearch receives a last page, so the list
     * starts over.
     */
    private var page = 1

    override fun start() {
        loadInitialData()
    }

    private fun loadInitialData() {
        val hotgameDataResp = ApiManager.getInstance().userService.getHotSearchGames(page)
        val tagDataResp = ApiManager.getInstance().userService.searchTags()

        // zip emits only once both requests have answered; onError is empty, so if either request
        // fails the view gets no initial data.
        val disposable = Observable.zip(hotgameDataResp, tagDataResp,
                { hotGameDataResp, allSearchAndTagDataResp -> SearchInitEntity(hotGameDataResp, allSearchAndTagDataResp) })
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DisposableObserver<SearchInitEntity>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(data: SearchInitEntity) {
                        if ((data.hotSearchGameDataResp.data as PageEntity<*>).hasMoreData) {
                            page++
                        }
                        view?.showInitData(data)
                    }
                })
        addDisposable(disposable)
    }

    override fun searchByKeyword(keyword: String) {
        // The response is typed Any, and nothing in this call passes it to the view.
        request2<Any> {
            rawResponse = false
            handleError = false

            execute {
                ApiManager.getInstance().userService.searchKeyword(keyword)
            }
        }
    }

    /**
     * 加载更多热点列表数据
     */
    override fun loadHotSearch() {
        val disposable = ApiManager.getInstance().userService.getHotSearchGames(page)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<PageEntity<GameItemEntity>>() {
                    override fun onData(data: PageEntity<GameItemEntity>) {
                        // An empty page is not shown, but the page counter still moves on or
                        // resets.
                        if (data.list.isNotEmpty()) {
                            view?.showHotGames(data.list.toMutableList())
                        }
                        if (data.hasMoreData) {
                            page++
                        } else {
                            page = 1
                        }
                    }
                })
        addDisposable(disposable)
    }

    override fun blurSearch(keyword: String) {
        // Always asks for page 1; because onError is overridden empty, a failed request leaves the
        // view's current results unchanged.
        val disposable = ApiManager.getInstance().userService.searchGames(1, keyword)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<SearchResultEntity>() {

                    override fun onError(e: Throwable) {
                        // do nothing
                    }

                    override fun onData(data: SearchResultEntity) {
                        view?.showBlurSearchResults(data.list.toMutableList())
                    }
                })
        addDisposable(disposable)
    }
}
