/*
 * Sends tag ids through the auth service's setTagIds. Only when the response is reported as a
 * success code is the caller's saved flag handed back to the view unchanged. The subscription is
 * registered with addDisposable, and nothing is sent to the view on failure.
 */
package com.lorvivik.mwzs.ui.cate.manager

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class CateTagPresenter : BasePresenter<CateTagContract.View2>(), CateTagContract.Presenter {
    override fun setTagIds2(tagIds: String, saved: Boolean) {
        ApiManager.instance.getAuthService()
                .setTagIds(tagIds)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        view?.onTagsSaved(saved)
                    }
                }).also { addDisposable(it) }
    }
}
