/*
 * Loads the rank tab list over the network and switches the attached view between its content and
 * error states. getTabInfo builds an Rx chain that maps exceptions and runs on the IO transformer.
 * It subscribes a DataObserver and registers the result with addDisposable, so the base presenter
 * holds the subscription.
 */
package com.lorvivik.mwzs.ui.rank

import com.lorvivik.mwzs.entity.MainRankTabEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.DataObserver
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class MainRankPresenter : BasePresenter<MainRankContract.View>(),
    MainRankContract.Presenter {
    override fun getTabInfo() {
        // With no network the method returns before any request, and the view's state stays as it
        // was.
        if (!checkNetAvailable())
            return

        val observable = RetrofitHelper.instance.gameApi.getGameRankTab()
            .compose(RxUtils.exceptionProcessor()).compose(RxUtils.ioTransformer())
            .subscribeWith(object : DataObserver<MutableList<MainRankTabEntity>>() {
                override fun onSuccess(t: MutableList<MainRankTabEntity>) {
                    // Because view is nullable, a result that arrives while view is null is
                    // dropped.
                    view?.apply {
                        showContentView()
                        tabInfo(t)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showErrorView()
                }
            })

        addDisposable(observable)
    }
}
