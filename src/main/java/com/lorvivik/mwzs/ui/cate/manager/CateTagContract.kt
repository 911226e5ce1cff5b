/*
 * Declares a presenter call that takes tag ids and a flag, and a view callback that receives a
 * flag.
 */
package com.lorvivik.mwzs.ui.cate.manager

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface CateTagContract {
    interface Presenter: Contract.Presenter {
        fun setTagIds2(tagIds: String, saved: Boolean)
    }

    interface View2 : Contract.View2 {
        fun onTagsSaved(saved: Boolean)
    }
}
