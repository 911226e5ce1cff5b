/*
 * Lists recommended games for a target id on its own layout, passing the inherited filter ids and
 * sort type to the games endpoint page by page.
 */
package com.lorvivik.game2333.ui.home.more

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.game2333.ui.game.BaseGameFilterListFragment2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import io.reactivex.Observable

class RecommendGameListFragment2 : BaseGameFilterListFragment2() {
    override fun getLayoutId() = R.layout.activity_home_recommend_game_list2

    override fun fetchPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity2>>> {
        return ApiClient.getInstance().collectApi().fetchGames(
                page,
                orderField1 = firstFilterId,
                orderField2 = sortType,
                isjxz = secondFilterId,
                isXiaoJu = fourthFilterId,
                targetId = arguments?.getInt("targetId") ?: 0)
    }

    companion object {
        /**
         * The "targetId" key must match the one fetchPage reads; if it is missing, the request
         * sends 0.
         */
        fun createArguments(targetId: Int): Bundle = bundleOf("targetId" to targetId)
    }
}
