/*
 * Lists the inventories the user has collected as a paged, lazily loaded list, reusing
 * MyInventoryAdapter on a RecyclerView with a background colour and item spacing. Event-bus
 * messages keep it in step with the rest of the app: a login reloads the list, a logout shows the
 * progress state, and a collect change either removes the matching row locally or reloads from the
 * server.
 */
package com.lorvivik.mwzs.ui.mine.collect

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.CollectInventoryData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.inventory.MyInventoryAdapter
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.Observable

/**
 * @description 我的收藏游戏单Fragment
 */
class MineCollectInventoryFragment : BaseLazyLoadListFragment<InventoryGameEntity>() {

    companion object {
        fun newInstance() = MineCollectInventoryFragment()
    }

    override fun createAdapter(): BaseQuickAdapter<InventoryGameEntity, BaseViewHolder> {
        return MyInventoryAdapter()
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(getColorRes(R.color.common_bg))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(13, 10))
    }

    override val emptyText: CharSequence get() {
        return "没有发现游戏单~"
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<InventoryGameEntity>>> =
        ApiClient.getInstance().userService.getMyCollectInventoryList(page)

    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess()) {
            refresh()
        } else if (event.isLogout()) {
            showProgress()
        } else if (event.isCollectInventory()) {
            val data = event.eventData as CollectInventoryData
            if (!data.isCollect) {
                // When no row has the id, item is null and indexOf returns -1, so an event for an
                // inventory that was never loaded leaves the list unchanged.
                val item = mAdapter.data.firstOrNull { it.id == data.id }
                val index = mAdapter.data.indexOf(item)
                if (index >= 0) {
                    mAdapter.remove(index)
                }
                // Once the last row is gone, the loading dialog is dismissed here and no reload is
                // requested.
                if (mAdapter.data.isEmpty()) {
                    dismissLoadingDialog()
                }
            } else {
                // A newly collected inventory is not yet in the adapter, so the list is fetched
                // again from the server rather than inserted locally.
                refresh()
            }
        }
    }

    // 是否支持懒加载
    override val eventBusEnabled: Boolean get() = true


}
