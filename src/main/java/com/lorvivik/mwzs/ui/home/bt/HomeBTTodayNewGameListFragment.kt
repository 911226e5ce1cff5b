/*
 * Reuses the game rank list screen for today's new games: each page number is fetched through
 * getTodayNewGames, and the list header is turned off.
 */
package com.lorvivik.mwzs.ui.home.bt

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment

import io.reactivex.Observable

class HomeBTTodayNewGameListFragment: GameRankListFragment(){
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.apiService().getTodayNewGames(page)
    }

    override fun isHeaderEnabled(): Boolean {
        return false
    }
}
