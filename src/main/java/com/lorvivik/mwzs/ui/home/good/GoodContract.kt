/*
 * Declares an MVP contract in which the presenter exposes page-numbered loads for good games,
 * navigation, similar games and an empty state, and the view gets a matching show callback for
 * each result plus showLoading.
 */
package com.lorvivik.mwzs.ui.home.good

import com.lorvivik.mwzs.entity.FindNavigationEntity
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface GoodContract {
    interface Presenter : Contract.Presenter {
        fun loadGoodGame(page: Int)
        fun loadNavigation(page: Int)
        fun loadSimilarGames(page: Int)

        fun loadEmpty(page: Int)
    }

    interface View2 : Contract.View2 {
        fun showLoading()
        fun showGoodGame(entity: GoodGameEntity)
        fun showSimilarGames(data: GameSimilarEntity)
        fun showEmpty()
        fun showNavigation(entity: FindNavigationEntity)
    }
}
