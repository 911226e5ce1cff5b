/*
 * Shows the user's played games as a paged list, built on GameListFragment, from which games can
 * be added to or removed from a set of ids passed in as one comma-separated string. Each page is
 * checked against that id list and matching rows are flagged before the base class takes the data.
 * Tapping a row's add button toggles its flag, edits the id list, shows a toast, posts an
 * inventory-add-game event and redraws the row. onEventBus applies such events to the id list and
 * to any loaded row. Rows also dim games that are off the shelf.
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
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.bindDownloadRowTags
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

/**
 * Description: 玩过的游戏列表
 */
class InventoryPlayedGameListFragment : GameListFragment() {
    companion object {
        /**
         * Tab index of this list; the followed-games list uses 1.
         */
        const val TAB_POSITION = 0

        fun newInstance(ids: String): InventoryPlayedGameListFragment {
            val args = Bundle()
            val fragment = InventoryPlayedGameListFragment()
            args.putString("ids", ids)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the "ids" argument and edited in place afterward; null when that argument
     * is absent, and then no row is preselected and toggles are not recorded.
     */
    private val selectedIds by lazy {
        arguments?.getString("ids")?.split(",")?.toMutableList()
    }

    override val eventBusEnabled = true

    /**
     * Flags are set before super so the stored items carry them; this only sets true and never
     * clears a flag.
     */
    override fun appendData(moreListData: List<GameItemEntity>) {
        moreListData.forEach {
            if (selectedIds?.contains(it.id) == true) {
                it.selected = true
            }
        }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<GameItemEntity>) {
        firstPageData.forEach {
            if (selectedIds?.contains(it.id) == true) {
                it.selected = true
            }
        }
        super.setData(firstPageData)
    }

    /**
     * The first page is requested here, once, because onLazyLoad is empty.
     */
    override fun initData() {
        super.initData()
        ActionTracker.trackCreateInventoryAction(mActivity, "进入“玩过”选择游戏")
        loadFirstPage()
    }

    override fun initView() {
        super.initView()
        // The row-click listener is set here, after super.initView, rather than in createAdapter;
        // a tap opens the game's detail page by id.
        mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.Launcher.start2(mActivity, mAdapter.data[position].id)
        }
    }

    override fun onLazyLoad() {}

    /**
     * Uses the authenticated service's played-games endpoint, passing the page number by name.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.getInstance().authService.getPlayedGameList(page = page)
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object : BaseQuickAdapter<GameItemEntity, BaseViewHolder>(R.layout.item_inventory_played_game) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {

                // A selected row shows "已添加" in grey, text and border; any other row shows "+添加"
                // in the common blue.
                val tvAdd = helper.getView<RTextView>(R.id.btnAdd)
                tvAdd.text = (if (item.selected) "已添加" else "+添加")
                tvAdd.helper.setTextColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))
                tvAdd.helper.setBorderColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))

                // An off-the-shelf game shows the iv_half_tran overlay and lighter title and
                // description colours. The exclusive label is shown only for a game that is on the
                // shelf and has a gift, and is gone otherwise.
                helper.addOnClickListener(R.id.fl_add)
                        .setVisible(R.id.iv_half_tran, item.getOffTheShelf())
                        .setTextColor(R.id.tv_title, if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.text_color_main))
                        .setTextColor(R.id.tv_desc, if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.color_7E7E7E))
                        .setText(R.id.tv_title, item.title)
                        .setGone(R.id.label_exclusive, !item.getOffTheShelf() && item.hasGift)
                helper.setImageUrlWithOptions(R.id.iv_upload_logo, item.thumb)
                val imageView = helper.getView<ImageView>(R.id.iv_download_status)
                item.applyDownloadLabel(imageView)

                // The description is always made visible and filled with onedesc.
                helper.setVisible(R.id.tv_desc, true)
                        .setText(R.id.tv_desc, item.onedesc)

                item.bindDownloadRowTags(helper)
            }
        }.apply {
            // Example: with ids "3", row 3 starts selected; a tap clears its flag, removes "3",
            // posts the event with selected false and redraws that row. Selecting checks contains
            // first so an id is never added twice.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.fl_add) {
                    val item = data[position]
                    item.selected = !item.selected
                    if (item.selected) {
                        if (selectedIds?.contains(item.id) != true) {
                            selectedIds?.add(item.id)
                        }
                        "添加成功".showMessage()
                    } else {
                        selectedIds?.remove(item.id)
                        "移除成功".showMessage()
                    }
                    // The event carries the game's title, thumb, new flag and id, with an empty
                    // reason.
                    EventBusUtils.postEvent(Event(Event.EVENT_INVENTORY_ADD_GAME, SelectedGameEntity(item.title, item.thumb, item.selected, item.id, reason = "")))
                    notifyItemChanged(position)
                }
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
