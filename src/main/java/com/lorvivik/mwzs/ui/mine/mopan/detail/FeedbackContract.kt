package com.lorvivik.mwzs.ui.mine.mopan.detail

import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * The resource detail page and its presenter: the page asks for a resource by id and is handed
 * either the resource or the reason it cannot be shown.
 */
interface FeedbackContract {

    interface Presenter : Contract.Presenter {
        fun loadDetail(id: String?)
    }

    interface View2 : Contract.View2 {
        fun showDetail(mpEntity: MPEntity)

        /**
         * The resource is gone (taken down or never shared); msg says why.
         */
        fun showError(msg: String)
    }
}
