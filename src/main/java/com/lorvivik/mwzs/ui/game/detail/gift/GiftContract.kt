/*
 * Pairs a gift-list view with its presenter. The presenter side loads, refreshes and exchanges
 * gifts and cancels requests. The view side exposes its adapter and shows a gift, an empty state
 * or an error message.
 */
package com.lorvivik.mwzs.ui.game.detail.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.GiftEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * 游戏礼包列表Contract
 */
interface GiftContract {

  interface GiftView : Contract.View2 {
    /**
     * Exposes the list adapter, typed to GiftEntity rows.
     */
    fun getAdapter(): BaseQuickAdapter<GiftEntity, BaseViewHolder>
    fun showGift(gift: GiftEntity)

    /**
     * 显示空状态页
     */
    override fun showEmptyState()

    /**
     * 显示错误信息
     */
    fun showErrorMessage(msg: String)

  }

  interface GiftPresenter : Contract.Presenter {
    /**
     * 加载礼包列表
     */
    fun loadGifts()

    /**
     * 刷新礼包数据
     */
    fun refreshGifts()

    /**
     * 领取礼包
     */
    fun exchangeGift()

    /**
     * 取消请求
     */
    fun cancelRequests()
  }
}
