/*
 * Loads the tag categories when the presenter starts and passes them to the bound view. A single
 * request decides whether the view switches to its content state or its error state.
 */
package com.lorvivik.mwzs.ui.cate

import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class MainCatePresenterImpl : BasePresenter<MainCateContract.MainCateView>(), MainCateContract.MainCatePresenter {

    override fun start() {
        getCateInfo()
    }

    override fun getCateInfo() {
        // With no network it returns before any request, leaving the view in whatever state it
        // already shows.
        if (!checkNetwork()) {
            return
        }

        request2<MainCateEntity> {
            rawResponse = false
            successBlock {
                view?.apply {
                    showContentView()
                    showMainCate(it)
                }
            }
            errorBlock {
                view?.apply {
                    showErrorState()
                }
            }
            execute { RetrofitHelper.getInstance().gameApi().getTagCategory() }
        }
    }
}
