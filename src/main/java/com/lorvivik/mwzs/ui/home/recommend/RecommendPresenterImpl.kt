/*
 * Loads the recommend page by running two game API requests at once and combining their replies.
 * Observable.zip emits a single pair only after both requests have answered, and the pair goes to
 * the attached view. start triggers the first load with page 0. All view calls go through a
 * nullable view, so a reply that arrives after the view has gone is dropped.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.utils.AppUtils2
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver

class RecommendPresenterImpl : BasePresenter<RecommendContract.RecommendView>(), RecommendContract.RecommendPresenter {

    /**
     * Only pairs the two replies, first the home type data, then the fragment list.
     */
    private fun combineResponses(
        goodGameResp: DataResp<MainHomeEntity>,
        fragListResp: DataResp<GameSimilarEntity>
    ): Pair<DataResp<MainHomeEntity>, DataResp<GameSimilarEntity>> {
        return Pair(goodGameResp, fragListResp)
    }

    override fun getHomeInfo(page: Int) {
        // The type request always asks for page 1, whatever page is passed in; only the fragment
        // list request follows the page argument.
        val requestHomeTopTypeApi = ApiManager.get().gameApi().getGameType(page = 1)
        val requestFragListApi = ApiManager.get().gameApi().getGameFragList(page = page)

        addDisposable(
            //同时调用2个api
            Observable.zip(
                requestHomeTopTypeApi,
                requestFragListApi,
                BiFunction<DataResp<MainHomeEntity>, DataResp<GameSimilarEntity>, Pair<DataResp<MainHomeEntity>, DataResp<GameSimilarEntity>>> { first, second -> combineResponses(first, second) }
            )
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DisposableObserver<Pair<DataResp<MainHomeEntity>, DataResp<GameSimilarEntity>>>() {
                    // The content view is shown before the data is applied. If showHomeData
                    // throws, the error is reported with codes 1 and 4, and loading is still
                    // hidden afterwards.
                    override fun onNext(data: Pair<DataResp<MainHomeEntity>,DataResp<GameSimilarEntity>>) {
                        view?.apply {
                            showContentView()
                            try {
                                showHomeData(data.first.data, data.second.data.frag_list)
                            } catch (e: Exception) {
                                AppUtils2.reportError(1,4,e)
                            }
                            hideLoading()
                        }
                    }

                    override fun onComplete() {
                        view?.hideLoading()
                    }

                    // A failure of either zipped request ends up here, reported with codes 1 and
                    // 3, and the page shows the empty view in place of content.
                    override fun onError(e: Throwable) {
                        AppUtils2.reportError(1,3,e)
                        view?.apply {
                            hideLoading()
                            showEmptyView()
                        }
                    }
                })
        )
    }

    override fun start() {
        super.start()
        getHomeInfo(0)
    }

}
