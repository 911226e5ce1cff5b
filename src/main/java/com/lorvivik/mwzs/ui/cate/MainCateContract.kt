package com.lorvivik.mwzs.ui.cate

import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseContract

/**
 * The view receives the tag category list only after getCateInfo succeeds.
 */
interface MainCateContract {

    interface View : BaseContract.View {
        //分类 标签相关数据
        fun cateInfo(tagCateList: List<TagCateEntity>)
    }

    interface Presenter : BaseContract.Presenter {
        //分类 标签相关数据
        fun getCateInfo()
    }
}
