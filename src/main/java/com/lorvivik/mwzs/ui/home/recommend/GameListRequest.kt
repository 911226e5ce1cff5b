/*
 * Requests one page of the game list, reading the fragment's scrollPosition as the page at each
 * invocation, so it follows whatever PageLoadHandler has advanced it to.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import io.reactivex.Observable

internal class GameListRequest(private val fragment: MainHomeRecommendFragment) : () -> Observable<DataResp<PageEntity<GameItemEntity>>> {

    override fun invoke(): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.userService.getGameList(fragment.scrollPosition)
    }
}
