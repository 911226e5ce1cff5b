package com.lorvivik.mwzs.ui.mine.speed_up

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import io.reactivex.Observable

/**
 * 我的加速: the games the user has sped up, newest record first as the server sends them. The
 * record list comes in one piece, so there is no next page to load.
 */
class MySpeedUpGameListFragment : BaseLazyLoadListFragment<GameItemEntity>() {

    override val loadMoreEnabled = false

    override val emptyText: CharSequence = "还没有加速过的游戏"

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.gameApi.getMySpeedUpRecords()
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return GameVerNewAdapter().apply {
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.start(mActivity, data[position].id)
            }
        }
    }
}
