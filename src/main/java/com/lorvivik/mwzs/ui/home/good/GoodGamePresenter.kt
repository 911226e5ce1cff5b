/*
 * Drives a game screen by chaining request2 calls: loadGoodGame fetches navigation data and
 * loadNavigation fetches good-game data, and each then calls loadEmpty with the same id on success
 * or failure. loadEmpty fetches similar games and chooses content or empty views, and the loading
 * flag it sets lets later failures skip showEmptyView.
 */
package com.lorvivik.mwzs.ui.home.good

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.FindNavigationEntity
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class GoodGamePresenter : BasePresenter<GoodContract.View2>(), GoodContract.Presenter {

    // Set once the similar-games request has succeeded
    private var loading = false

    override fun start() {}

    /**
     * Goes through loadSimilarGames, which requests the navigation endpoint rather than
     * similarGames.
     */
    override fun loadGoodGame(id : Int) {
        loadSimilarGames(id)
    }

    override fun loadNavigation(id : Int) {
        request2<GoodGameEntity> {
            rawResponse = false
            successBlock {
                view?.showGoodGame(it)
                loadEmpty(id)
            }
            errorBlock {
                loadEmpty(id)
            }

            execute {
                ApiManager.getInstance().gameApi().goodGame()
            }
        }
    }

    override fun loadSimilarGames(id : Int) {
        request2<FindNavigationEntity> {
            rawResponse = false
            successBlock {
                view?.showNavigation(it)
                loadEmpty(id)
            }
            errorBlock {
                loadEmpty(id)
            }

            execute {
                ApiManager.getInstance().gameApi().findNavigation()
            }
        }
    }

    override fun loadEmpty(id : Int) {
        request2<GameSimilarEntity> {
            rawResponse = false
            handleError = false

            successBlock {
                loading = true
                // A successful response with a null or empty frag_list changes no view, though
                // loading is still set.
                if (!it.frag_list.isNullOrEmpty()) {
                    view?.showContentView()
                    view?.showSimilarGames(it)
                }
            }
            errorBlock {
                if (loading.not()) {
                    view?.showEmptyView()
                }
                // Called on every failure, whatever the loading flag holds.
                view?.showEmpty()
            }

            execute {
                ApiManager.getInstance().gameApi().similarGames(id = id)
            }
        }
    }
}
