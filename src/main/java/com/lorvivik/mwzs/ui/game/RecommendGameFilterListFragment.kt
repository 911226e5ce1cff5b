/*
 * Game list fragment that loads filtered pages for one target id, with the sort type fixed at "2"
 * and the list style taken from its arguments.
 */
package com.lorvivik.mwzs.ui.game

import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import io.reactivex.Observable

class RecommendGameFilterListFragment : BaseGameFilterListFragment() {

    companion object {
        fun createArgs(
                targetId: String,
                listStyle: Int = 2
        ) = bundleOf(
                "targetId" to targetId,
                "list_style" to listStyle
        )

        /**
         * Returns the argument bundle from createArgs with the default list style 2.
         */
        fun newInstance(targetId: String) = createArgs(targetId)
    }

    override fun initExtraViews() {
        sortType = 2.toString()
        // Bundle.getInt returns 0 for a missing key, so the fallback 2 applies only when arguments
        // itself is null.
        listStyle = arguments?.getInt("list_style")?:2
    }

    override fun requestPage(page: Int):
                Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // The filter ids map into the request as third to category, first to tag and fourth to
        // size; a missing targetId is sent as an empty string.
        return ApiClient.getInstance().getPostApi().getFilterGameList(
            page
            , categoryId = thirdFilterId.toString(),
            tagId = firstFilterId.toString(),
            sortType = sortType,
            targetId = arguments?.getString("targetId") ?: "",
            sizeType = fourthFilterId.toString()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_game_filter_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
