/*
 * Shows a paged game list that can be filtered. The base filter fragment holds the selected filter
 * ids and the sort type. Each page request turns those values into strings for the filter-list
 * API, together with the target id read from this fragment's arguments.
 */
package com.lorvivik.mwzs.ui.home.more

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import io.reactivex.Observable

class RecommendGameListFragment : BaseGameFilterListFragment() {

    override fun getLayoutId() = R.layout.activity_home_recommend_game_list

    /**
     * 初始化默认值
     */
    override fun initExtraViews() {
        // Every page request sends sortType, so requests use "2" until something else assigns a
        // new value.
        sortType = "2"
    }

    /**
     * 请求Page数据
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // The filter slots are not mapped in order. Slot three is the category, slot one is the
        // tag and slot four is the size type, and slot two is not sent. A missing arguments bundle
        // or missing targetId key gives an empty target id instead of null.
        return ApiClient.getInstance().getApiService().getFilterGameList(
            page = page,
            categoryId = thirdFilterId.toString(),
            tagId = firstFilterId.toString(),
            sizeType = fourthFilterId.toString(),
            targetId = arguments?.getString("targetId").orEmpty(),
            sortType = sortType
        )
    }

    companion object {
        // stored as a String because requestPage reads it with getString
        fun newArguments(targetId: Int): Bundle = bundleOf("targetId" to "$targetId")
    }
}
