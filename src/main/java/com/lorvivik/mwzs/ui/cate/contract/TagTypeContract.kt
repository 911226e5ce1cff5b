/*
 * Declares the view and presenter contract for the tag-category screen; the presenter's start()
 * makes one request for the tag categories, switches the view to its content state and hands it
 * the MainCateEntity on success, or shows the error state on failure.
 */
package com.lorvivik.mwzs.ui.cate.contract

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * The tag-type page (TagTypeFragment): start() loads the tag categories and the user's tags.
 */
interface TagTypeView : Contract.View2 {
    fun showCateData(cateEntity: MainCateEntity)
}

interface TagTypePresenter : Contract.Presenter

class TagTypePresenterImpl : BasePresenter<TagTypeView>(), TagTypePresenter {
    override fun start() {
        request2<MainCateEntity> {
            rawResponse = false
            successBlock { view?.run { showContentState(); showCateData(it) } }
            errorBlock { view?.showErrorState() }
            execute { ApiManager.getInstance().gameApi().getTagCategory() }
        }
    }
}
