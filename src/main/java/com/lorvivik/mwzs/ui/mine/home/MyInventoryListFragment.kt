/*
 * Lists the game inventory of the member whose id is passed to newInstance, with pages loaded
 * lazily by the base list fragment. The id is held through the argument() delegate, and each page
 * request sends it with the page number to the user service. Rows are drawn by
 * MyHomeInventoryAdapter, and the list content is aligned to the top.
 */
package com.lorvivik.mwzs.ui.mine.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.inventory.MyHomeInventoryAdapter
import io.reactivex.Observable

/**
 * 我的主页-游戏库存
 */
class MyInventoryListFragment : BaseLazyLoadListFragment<InventoryGameEntity>() {

    companion object {
        //region 构造实例
        fun newInstance(memberId: String) = MyInventoryListFragment().apply {
            this.mMemberId = memberId
        }
        //endregion
    }

    private var mMemberId: String by argument()

    override fun createAdapter(): BaseQuickAdapter<InventoryGameEntity, BaseViewHolder> =
            MyHomeInventoryAdapter()

    override fun initView() {
        super.initView()
    }

    override val isTopGravity: Boolean get() = true

    override val emptyText: CharSequence get() = "没有发现游戏单~"

    /**
     * The stored member id goes into every page request, and the third argument is "2" for every
     * call.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<InventoryGameEntity>>> =
            ApiManager.instance.userService.getMemberInventoryList(mMemberId, page, "2")
}
