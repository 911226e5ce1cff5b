/*
 * Shows a paged game list whose every page comes from the getYyGameList endpoint, while
 * GameListFragment handles paging and display.
 */
package com.lorvivik.mwzs.ui.home.today

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.GameListFragment
import io.reactivex.Observable

/**
 * @func 今日新游 YY
 */
class TodayNewGameYyListFragment : GameListFragment() {


    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // Only the page number is sent, with no sort or filter values.
        return ApiManager.getInstance().gameApi.getYyGameList(page = page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
