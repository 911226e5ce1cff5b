package com.lorvivik.mwzs.ui.home.good

import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * The good-game list (GoodGameActivity shows it through IView, GoodGameFragment through View2):
 * the presenter loads the good-game page, its banners (car_list) and rows (pos_list).
 */
interface GoodGameContract {
    interface IView : Contract.View2 {
        fun showData(goodGameEntity: GoodGameEntity)
    }

    interface View2 : Contract.View2 {
        fun showGoodGame(goodGameEntity: GoodGameEntity)
        fun stopRefresh()
    }

    interface Presenter : Contract.Presenter {
        fun getGoodGame()
        fun loadData()
    }
}
