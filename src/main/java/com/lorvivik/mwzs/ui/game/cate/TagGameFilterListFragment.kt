/*
 * Sets up a filterable game list for one tag from its fragment arguments and builds each page
 * request from the tag, the sort code and four filter ids. The companion packs tag id, list style
 * and latest-sort flag into a Bundle, and several aliases create that Bundle with the default
 * values.
 */
package com.lorvivik.mwzs.ui.game.cate

import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import com.lorvivik.mwzs.ui.witget.SwitchView
import io.reactivex.Observable

class TagGameFilterListFragment : BaseGameFilterListFragment() {

    companion object {
        private const val TAG_ID_KEY = "key_tag_id"
        private const val LIST_TYPE_KEY = "key_list_type"
        private const val SORT_LATEST_KEY = "key_sort_latest"

        fun createArguments(
            tagId: String,
            listType: Int = 2,
            sortLatest: Boolean = false
        ) = bundleOf(
            TAG_ID_KEY to tagId,
            LIST_TYPE_KEY to listType,
            SORT_LATEST_KEY to sortLatest
        )

        // The names callers give createArguments.
        fun createArgs(tagId: String) = createArguments(tagId)

        fun newArguments(tagId: String) = createArguments(tagId)

        fun getArgs(tagId: String) = createArguments(tagId)

        fun newInstance(tagId: String) = createArguments(tagId)

        val launcher get() = this
    }

    /**
     * False when arguments are missing or the key was never put.
     */
    private val sortLatest: Boolean by lazy {
        arguments?.getBoolean(SORT_LATEST_KEY) == true
    }

    /**
     * Sent as sortHot. It starts at 1 and becomes 0 at the first refresh with any filter set, and
     * nothing here sets it back.
     */
    private var sortFlag = 1

    override fun refresh() {
        if (
            firstFilterId > 0 || secondFilterId > 0 || thirdFilterId > 0 || fourthFilterId > 0
        ) {
            sortFlag = 0
        }
        super.refresh()
    }

    override fun initExtraViews() {
        // Bundle.getInt gives 0 for a missing key, so the fallback 2 applies only when arguments
        // is null.
        listStyle = arguments?.getInt(LIST_TYPE_KEY) ?: 2
        // Uses "1" for latest and "2" otherwise, matching the hot/latest codes, and the switch
        // shows the same state.
        sortType = if (sortLatest) "1" else "2"
        requireView().findViewById<SwitchView>(R.id.svSort).isChecked = sortLatest
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        return ApiManager.getInstance().apiSvr.requestFilteredGameList(
            page = page,
            tagIds = arguments?.getString(TAG_ID_KEY) ?: "",
            onlyVip = firstFilterId.toString(),
            gameSort = sortType,
            gameSize = secondFilterId.toString(),
            gameCharge = thirdFilterId.toString(),
            sortHot = sortFlag,
            playerGameType = fourthFilterId.toString()
        )
    }
}
