/*
 * Paged list of GameItemEntity built on BaseListFragment. requestPage fetches one page of the game
 * list from the user service with gameType "1", and createAdapter supplies the adapter that
 * renders each row.
 */
package com.lorvivik.mwzs.ui.today

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment

import io.reactivex.Observable

class TodayActivityFragment : BaseListFragment<GameItemEntity>() {
    companion object {
        fun newInstance(): TodayActivityFragment {
            return TodayActivityFragment()
        }
    }

    /**
     * Each row uses the item_today_activity layout through a single-layout adapter.
     */
    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object :
            BaseSingleItemAdapter<GameItemEntity>(R.layout.item_today_activity) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {

            }
        }
    }

    /**
     * The page number from BaseListFragment is passed through unchanged, and the response stays
     * wrapped in DataResp and PageEntity for the base class to unpack.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.getUserService().getGameList(
            page, gameType = "1"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
