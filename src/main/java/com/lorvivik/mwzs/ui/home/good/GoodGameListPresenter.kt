/*
 * Loads the good-game page and hands it to whichever GoodGameContract view is attached. start does
 * nothing; loadData and getGoodGame both send the same request.
 */
package com.lorvivik.mwzs.ui.home.good

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * Loads the good-game page for either view of GoodGameContract.
 */
class GoodGameListPresenter : BasePresenter<Contract.View2>(), GoodGameContract.Presenter {

    override fun start() {}

    override fun loadData() = getGoodGame()

    override fun getGoodGame() {
        request2<GoodGameEntity> {
            rawResponse = false
            successBlock {
                // A view implementing either interface gets its own callback. On error only View2
                // views stop refreshing.
                view?.showContentState()
                (view as? GoodGameContract.IView)?.showData(it)
                (view as? GoodGameContract.View2)?.showGoodGame(it)
            }
            errorBlock {
                (view as? GoodGameContract.View2)?.stopRefresh()
                view?.showErrorState()
            }
            execute { ApiManager.getInstance().gameApi().goodGame() }
        }
    }
}
