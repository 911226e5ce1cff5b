/*
 * Shows the user's followed games as a paged list in which each row can be added to or removed
 * from a set of game ids passed in as one comma-separated string. Each page is checked against
 * that id list and matching rows are flagged selected before the base class takes the data, so the
 * add button draws in the right state. Tapping the button flips the row's flag, edits the id list,
 * shows a toast, posts an inventory-add-game event and redraws the row. onEventBus applies the
 * same kind of event to the id list and any loaded row. Loading starts in initData because the
 * lazy-load hook does nothing.
 */
package com.lorvivik.mwzs.ui.home.inventory.select

import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.entity.CollectGameEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

/**
 * Description: 关注列表
 */
class InventoryFollowGameListFragment : BaseLazyLoadListFragment<CollectGameEntity>() {

    companion object {
        /**
         * Tab index of this list; the played-games list uses 0.
         */
        const val TAB_POSITION = 1

        /**
         * The ids string is stored under the "ids" key and is only split into a list when
         * selectedIds is first read.
         */
        fun newInstance(ids: String): InventoryFollowGameListFragment {
            val args = Bundle()
            val fragment = InventoryFollowGameListFragment()
            args.putString("ids", ids)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built once, on first use, and then edited in place by taps and events. It is null when there
     * are no arguments or no "ids" entry, and then every ?. call skips: no row starts selected and
     * toggles are not recorded.
     */
    private val selectedIds by lazy {
        arguments?.getString("ids")?.split(",")?.toMutableList()
    }

    override val eventBusEnabled = true

    /**
     * Flags are set before super so the stored items already carry them. This only ever sets true,
     * so a selected flag already on an item is never cleared here.
     */
    override fun appendData(moreListData: List<CollectGameEntity>) {
        moreListData.forEach {
            if (selectedIds?.contains(it.id) == true) {
                it.selected = true
            }
        }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<CollectGameEntity>) {
        firstPageData.forEach {
            if (selectedIds?.contains(it.id) == true) {
                it.selected = true
            }
        }
        super.setData(firstPageData)
    }

    /**
     * The first page is requested here, once, since onLazyLoad is empty.
     */
    override fun initData() {
        super.initData()
        ActionTracker.trackCreateInventoryAction(mActivity, "进入“关注”选择游戏")
        loadFirstPage()
    }

    override fun onLazyLoad() {}

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<CollectGameEntity>>> {
        return ApiManager.getInstance().authService.getCollectList(page)
    }

    override fun createAdapter(): BaseQuickAdapter<CollectGameEntity, BaseViewHolder> {
        // A selected row shows "已添加" in grey, text and border alike; any other row shows "+添加" in
        // the common blue.
        return object : BaseSingleItemAdapter<CollectGameEntity>(R.layout.item_inventory_game_collect) {
            override fun convert(helper: BaseViewHolder, item: CollectGameEntity) {
                // Registering fl_add routes taps on it to the child-click listener below instead
                // of the row-click listener.
                helper.addOnClickListener(R.id.fl_add)
                val tvAdd = helper.getView<RTextView>(R.id.btnAdd)
                tvAdd.text = (if (item.selected) "已添加" else "+添加")
                tvAdd.helper.setTextColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))
                tvAdd.helper.setBorderColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))
                helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.collectTime())
                helper.getView<ImageView>(R.id.iv_upload_logo).loadImageWithPlaceholder(item.thumb, R.drawable.placeholder_game_icon)
                item.applyDownloadLabel(helper.getView(R.id.iv_download_status))
            }
        }.apply {
            // Example: with ids "5,12", row 12 starts selected. A tap clears its flag, removes
            // "12" to leave ["5"], posts the event with selected false and redraws only that row.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.fl_add) {
                    val entity = data[position]
                    entity.selected = !entity.selected
                    if (entity.selected) {
                        // The contains check keeps an id from being added twice.
                        if (selectedIds?.contains(entity.id) != true) {
                            selectedIds?.add(entity.id)
                        }
                        "添加成功".showMessage()
                    } else {
                        selectedIds?.remove(entity.id)
                        "移除成功".showMessage()
                    }
                    // The event carries the row's title, thumb, new flag and id, with an empty
                    // reason.
                    EventBusUtils.postEvent(Event(Event.EVENT_INVENTORY_ADD_GAME, SelectedGameEntity(entity.title, entity.thumb, entity.selected, entity.id, reason = "")))
                    notifyItemChanged(position)
                }
            }

            // A tap anywhere else on the row opens the game's detail page by id.
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.Launcher.start2(mActivity, mAdapter.data[position].id)
            }
        }
    }

    /**
     * Adds nothing to the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * eventData must be a SelectedGameEntity or the cast throws. selectedIds follows the event,
     * and so does the item's flag. index is -1 when the game is not on a loaded page, and then
     * no item changes.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isInventoryAddGame) {
            val bean = event.eventData as SelectedGameEntity
            if (bean.selected) {
                if (selectedIds?.contains(bean.id) != true) {
                    selectedIds?.add(bean.id)
                }
            } else {
                selectedIds?.remove(bean.id)
            }
            val index = mAdapter.data.indexOfLast {
                bean.id == it.id
            }
            if (index != -1) {
                mAdapter.data[index].selected = bean.selected
                mAdapter.notifyItemChanged(index)
            }
        }
    }
}
