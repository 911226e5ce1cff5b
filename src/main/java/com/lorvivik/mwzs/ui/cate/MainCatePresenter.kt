package com.lorvivik.mwzs.ui.cate

import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.DataObserver
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class MainCatePresenter : BasePresenter<MainCateContract.View>(), MainCateContract.Presenter {

    override fun start() {
        getCateInfo()
    }

    /**
     * With no network the call returns at once, and the view is left as it was.
     */
    override fun getCateInfo() {
        if (!checkNetAvailable()) {
            return
        }

        val observer = RetrofitHelper.instance
                .gameApi
                .getMainTagCateInfo()
                .compose(RxUtils.exceptionProcessor())
                .compose(RxUtils.ioTransformer())
                .subscribeWith(object :DataObserver<List<TagCateEntity>>() {
                    override fun onSuccess(t: List<TagCateEntity>) {
                        // The view may be null by the time the response arrives; if so, the result
                        // is dropped.
                        view?.apply {
                            showContentView()
                            cateInfo(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Runs the base error handling before switching to the error view.
                        super.onError(e)
                        view?.apply {
                            showErrorView()
                        }
                    }

                })

       addDisposable(observer)
    }
}
