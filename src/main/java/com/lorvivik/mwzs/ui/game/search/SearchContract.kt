/*
 * Declares the calls between the search screen and its presenter: the presenter loads initial
 * data, pages hot games and runs searches, and the view receives each result.
 */
package com.lorvivik.mwzs.ui.game.search

import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.SearchInitEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface SearchContract {

    interface Presenter : Contract.Presenter {

        fun searchByKeyword(keyword: String)

        /**
         * 获取热门游戏
         */
        fun loadHotSearch()

        /**
         * Results of this call come back through showBlurSearchResults.
         */
        fun blurSearch(keyword: String)
    }

    interface View : Contract.View2 {


        /**
         * 初始化数据的话, 包括热搜游戏和游戏标签
         */
        fun showInitData(data: SearchInitEntity)

        /**
         * 热点游戏列表数据
         */
        fun showHotGames(list: MutableList<GameItemEntity>)

        fun showBlurSearchResults(list: MutableList<GameItemEntity>)
    }
}
