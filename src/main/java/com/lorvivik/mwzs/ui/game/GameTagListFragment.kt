/*
 * A fragment that pages games by tag. newBundle only builds the arguments (tag id, sort type and
 * an event id), so the caller must attach that bundle to a fragment itself. requestPage sends the
 * page number, tag id and sort type to getTagGamePageList, passing sort type as a named argument.
 */
package com.lorvivik.mwzs.ui.game

import android.os.Bundle

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper

import io.reactivex.Observable

open class GameTagListFragment : GameListFragment() {

    /**
     * These defaults match newBundle's defaults, so a missing argument gives the same query as a
     * default bundle.
     */
    private val mTagId: String by lazy { arguments?.getString(KEY_TAG_ID) ?: "0" }
    private val mSortType: String by lazy { arguments?.getString(KEY_SORT_TYPE)?: "2" }

    companion object {
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_SORT_TYPE = "key_sort_type"
        private const val KEY_UM_EVENT_ID = "key_um_event_id"
        fun newBundle(tagId: String = "0", sortType: String = "2",
                      umEventId: String = ""): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_TAG_ID, tagId)
            bundle.putString(KEY_SORT_TYPE, sortType)
            // The event id is stored but not read in this class.
            bundle.putString(KEY_UM_EVENT_ID, umEventId)
            return bundle
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.getInstance().getGameApi().getTagGamePageList(page, mTagId, sortType = mSortType)
    }

}
