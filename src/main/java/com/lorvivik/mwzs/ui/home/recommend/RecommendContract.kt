/*
 * Declares the MVP pair for the recommend page: the presenter loads home data for a page, and the
 * view receives the home entity with its fragment list, hides loading and reports whether it is
 * empty.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract as Contract2

interface RecommendContract {

    interface RecommendPresenter : Contract2.Presenter {
        fun getHomeInfo(page: Int)
    }

    interface RecommendView : Contract2.View2{
        /**
         * 英雄推荐数据更新
         */
        fun showHomeData(entity: MainHomeEntity, fragList: List<FragEntity>?)

        fun hideLoading()

        fun isDataEmpty(): Boolean
    }
}
