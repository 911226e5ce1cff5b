/*
 * Feeds GameRankListFragment's paging with foreign rank list pages, choosing the list type from
 * the fragment arguments set by newInstance.
 */
package com.lorvivik.mwzs.ui.rank

import android.os.Bundle
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment
import io.reactivex.Observable

class MoWanForeignRankListFragment : GameRankListFragment() {
    /**
     * The page number is passed through unchanged; missing arguments or a missing type fall back
     * to "0", the same default newInstance uses.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiClient.getInstance().getCollectApi().getForeignRankList(page, arguments?.getString(KEY_TYPE) ?: "0")
    }

    companion object {
        const val KEY_TYPE = "key_type"
        private const val KEY_POSITION = "key_position"

        fun newInstance(
                type: String = "0",
                position: Int,
                umEventId: String = ""
        ): MoWanForeignRankListFragment {
            // Values are stored in arguments rather than fields so they survive fragment
            // recreation, and requestPage can read them on every page load.
            return MoWanForeignRankListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                    putInt(KEY_POSITION, position)
                    putString("key_um_event_id", umEventId)
                }
            }
        }
    }
}
