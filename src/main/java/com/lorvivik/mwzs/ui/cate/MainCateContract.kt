package com.lorvivik.mwzs.ui.cate

import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * The view receives the tag categories and the user's tags only after getCateInfo succeeds.
 */
interface MainCateContract {

    interface MainCateView : Contract.View2 {
        //分类 标签相关数据
        fun showMainCate(cateEntity: MainCateEntity)
    }

    interface MainCatePresenter : Contract.Presenter {
        //分类 标签相关数据
        fun getCateInfo()
    }
}
