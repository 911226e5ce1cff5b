/*
 * Topic list fragment for one tag that pages games by the tag id and sort type read from its
 * arguments.
 */
package com.lorvivik.mwzs.ui.game

import android.os.Bundle
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import io.reactivex.Observable

/**
 * 标签--专题游戏列表
 */
open class TagGameListFragment : GameListFragment() {
    companion object {
        private const val KEY_TAG_ID = "key_tag_id"
        private const val KEY_SORT_TYPE = "key_sort_type"
        private const val KEY_UM_EVENT_ID = "key_um_event_id"
        /**
         * Writes all three keys; the defaults "0" and "2" match the fallbacks used when reading
         * them back.
         */
        fun createArgs(tagId: String = "0", sortType: String = "2", umEventId: String = "") = Bundle().apply {
            putString(KEY_TAG_ID, tagId)
            putString(KEY_SORT_TYPE, sortType)
            putString(KEY_UM_EVENT_ID, umEventId)
        }
    }


    /**
     * Read once on first access, so later changes to arguments are not seen; a missing key yields
     * "0".
     */
    private val tagId: String by lazy {
        arguments?.getString(KEY_TAG_ID) ?: "0"
    }
    private val sortType: String by lazy {
        arguments?.getString(KEY_SORT_TYPE) ?: "2"
    }


    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // Each page request sends the same tag id and sort type and varies only the page number.
        return ApiClient.getInstance().getPostApi().getTagGamePageList(page, tagId, sortType = sortType)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
