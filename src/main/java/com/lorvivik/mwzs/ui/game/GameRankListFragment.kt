/*
 * A fragment that loads game ranking pages. newInstance stores the game type, sort type, yy flag
 * and an event id in the arguments. requestPage passes the page number with the first three values
 * to getGameRankList. The arguments are read lazily, each only once, and fall back to "0", "2" and
 * "0" when missing.
 */
package com.lorvivik.mwzs.ui.game

import android.os.Bundle

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper

import io.reactivex.Observable

open class GameRankListFragment : GameListFragment() {

    /**
     * Because of lazy, arguments are read at first use, after newInstance has attached them. A
     * fragment created without arguments still queries with the defaults.
     */
    private val mGameType: String by lazy { arguments?.getString(KEY_TYPE) ?: "0" }
    private val mSortType: String by lazy { arguments?.getString(KEY_SORT_TYPE)?: "2" }
    private val mIsYy: String by lazy { arguments?.getString(KEY_IS_YY)?: "0" }

    companion object {
        const val KEY_TYPE = "key_type"
        const val KEY_SORT_TYPE = "key_sort_type"
        const val KEY_IS_YY = "key_is_yy"
        const val TYPE_ONLINE = "4"
        const val TYPE_MOD = "1"
        const val SORT_TYPE_READING_COUNT = "1"

        fun newInstance(type: String = "0", sortType: String = "2", isYY: String = "0",
                        umEventId: String = ""): GameRankListFragment {
            val fragment = GameRankListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            bundle.putString(KEY_SORT_TYPE, sortType)
            // The event id is stored under a literal key that matches KEY_UM_EVENT_ID in
            // GameTagListFragment. It is not read in this class.
            bundle.putString("key_um_event_id", umEventId)
            bundle.putString(KEY_IS_YY, isYY)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each call builds a new request Observable for the given page, with the same filter values
     * every time.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.getInstance().getGameApi().getGameRankList(page, mGameType, mSortType, mIsYy)
    }

}
