/*
 * Fetches the home data on each getHomeInfo call and passes it to the attached view, stopping the
 * refresh indicator on no network, on success and on error while a view is attached. The
 * subscription is handed to addDisposable.
 */
package com.lorvivik.mwzs.ui.home

import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.DataObserver
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class MainHomePresenter : BasePresenter<MainHomeContract.View>(), MainHomeContract.Presenter {

    /**
     * Once any load has succeeded this stays true, so later failures keep the content already
     * shown instead of switching to the error view.
     */
    private var isSuccess = false

    override fun getHomeInfo() {
        // Without network no request is made and only the refresh indicator is stopped.
        if (!checkNetAvailable()) {
            getView()?.refreshComplete()
            return
        }
        val observer = RetrofitHelper.instance.gameApi.getMainHomeInfo()
                .compose(RxUtils.ioTransformer())
                .compose(RxUtils.exceptionProcessor())
                .subscribeWith(object : DataObserver<MainHomeEntity>() {
                    override fun onSuccess(t: MainHomeEntity) {
                        getView()?.let {
                            isSuccess = true
                            it.homeInfo(t)
                            it.refreshComplete()
                            it.showContentView()
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView()?.refreshComplete()
                        if (!isSuccess) {
                            getView()?.showErrorView()
                        }
                    }
                })

        addDisposable(observer)
    }


}
