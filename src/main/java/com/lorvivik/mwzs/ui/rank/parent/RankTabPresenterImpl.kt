/*
 * Requests the rank tab list from the user service, but only when checkNetwork passes, and reports
 * the outcome to the attached view. A non-empty list shows the content view, and an empty list
 * only dismisses the loading dialog. An error shows the empty view. The subscription goes through
 * addDisposable so the base presenter holds it.
 */
package com.lorvivik.mwzs.ui.rank.parent

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class RankTabPresenterImpl : BasePresenter<RankTabContract.RankTabView>(),
    RankTabContract.RankTabPresenter {

    override fun loadTabInfo() {
        //无网络不刷新
        if (!checkNetwork()) {
            return
        }
        val observable = ApiManager.instance
            .userService
            .getRankTabList()
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DataObserver<List<MainRankTabEntity>>() {
                override fun onData(t: List<MainRankTabEntity>) {
                    // The view may have been detached by the time the response arrives. In that
                    // case the callback does nothing.
                    view?.also {
                        if (t.isNotEmpty()) {
                            it.showContentView()
                        }else{
                            it.dismissLoadingDialog()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first. After that, the view switches
                    // to its empty state.
                    super.onError(e)
                    view?.also {
                        it.showEmptyView()
                    }
                }
            })
        addDisposable(observable)
    }

}
