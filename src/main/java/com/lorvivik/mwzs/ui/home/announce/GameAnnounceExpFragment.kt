/*
 * Shows the early-experience announcement list, reusing the base filter list fragment for paging
 * and filters. It supplies a multi-type adapter and turns off three base-class flags after the
 * base setup. Each page request, together with the current sort and filter selections, goes to the
 * announcement experience endpoint.
 */
package com.lorvivik.mwzs.ui.home.announce

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
import io.reactivex.Observable

/**
 * @Title: GameAnnounceExpFragment
 * @Description: 公告-抢先体验
 */
class GameAnnounceExpFragment : BaseGameFilterListFragment() {

    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> {
        return GameMultiAdapter()
    }

    override fun initView() {
        super.initView()
        // These flags are assigned after super.initView, so they replace whatever the base setup
        // gave them.
        enableSingleSelect = false
        filterDirty = false
        showAllOption = false
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // The third filter selection is sent as days and the fourth as game_type.
        return ApiManager.getInstance().userService.getAnnounceExpList(page = page, sort_type = sortType, days = thirdFilterId, game_type = fourthFilterId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
