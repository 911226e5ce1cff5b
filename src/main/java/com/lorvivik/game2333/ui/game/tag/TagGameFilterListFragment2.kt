/*
 * Shows one tag's games with filters, sending the tag id, four filter ids, sort type and
 * has-filters flag to the tag-games endpoint for each page. initFilterViews applies the list style
 * and starting sort taken from the arguments, and clearDefaultFilter sets the flag that fetchPage
 * sends.
 */
package com.lorvivik.game2333.ui.game.tag

import android.os.Bundle
import android.widget.RadioButton
import androidx.core.os.bundleOf
import com.lorvivik.game2333.ui.game.BaseGameFilterListFragment2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import io.reactivex.Observable

class TagGameFilterListFragment2 : BaseGameFilterListFragment2() {
    /**
     * Read once on first use; a missing bundle or key counts as not sorting by latest.
     */
    private val sortLatestLazy = lazy {
        arguments?.getBoolean(SORT_LATEST_KEY) ?: false
    }
    private var isDefaultFilter = 1//是否有筛选项；	0有筛选项 1没有筛选项

    override fun clearDefaultFilter() {
        // The ids are checked before the base implementation runs, and nothing in this class sets
        // the flag back to 1.
        if (firstFilterId > 0 || secondFilterId > 0 || thirdFilterId > 0 || fourthFilterId > 0) {
            isDefaultFilter = 0
        }
        super.clearDefaultFilter()
    }

    override fun initFilterViews() {
        setListStyle(arguments?.getInt(LIST_TYPE_KEY) ?: 2)
        // Sort type "1" goes with the latest button and "2" with the hot one, so the first request
        // matches the checked button.
        setSortType(if (isSortLatest()) "1" else "2")
        requireView().findViewById<RadioButton>(if (isSortLatest()) R.id.rb_latest else R.id.rb_hot).isChecked = true
    }

    override fun fetchPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity2>>> = ApiClient.getInstance().collectApi().fetchTagGames(
            page,
            arguments?.getString(TAG_ID_KEY) ?: "",
            firstFilterId,
            sortType,
            secondFilterId,
            thirdFilterId,
            isDefaultFilter,
            fourthFilterId
    )

    private fun isSortLatest(): Boolean {
        return sortLatestLazy.value
    }

    companion object {
        private const val TAG_ID_KEY = "key_tag_id"
        private const val LIST_TYPE_KEY = "key_list_type"
        private const val SORT_LATEST_KEY = "key_sort_latest"

        fun createArguments(tagId: String, listType: Int = 2, sortLatest: Boolean = false, umEventId: String? = null): Bundle = bundleOf(TAG_ID_KEY to tagId, LIST_TYPE_KEY to listType, SORT_LATEST_KEY to sortLatest, "key_um_event_id" to umEventId)
    }
}
