/*
 * Shows the user's played-game list, using the parent list's paging through requestPage and
 * supplying a row layout with a more button. Tapping a row opens game details. The more button
 * opens a popup, then a confirm dialog, then a server delete that removes the row on success.
 * playedCount starts from the server total in onTotalCount and drops by one per successful delete.
 * Each change is sent as a GAME_MANAGER_TAB_SIZE_EVENT tagged with PLAYED_TAB, and a login-success
 * event triggers a refresh.
 */
package com.lorvivik.mwzs.ui.mine.played

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.postEvent as sendEvent

/**
 * Description: 用户我玩过的游戏列表
 */
open class PlayedGameListFragment : GameListFragment() {

    companion object {

        /**
         * The tab index carried in both tab-size events this fragment sends.
         */
        const val PLAYED_TAB = 3

        fun newInstance() = PlayedGameListFragment()
    }

    /**
     * Holds the last server total, lowered by one per successful delete. onTotalCount overwrites
     * it, and it is not floored at zero.
     */
    var playedCount: Int = 0

    /**
     * Turns on event-bus delivery so onEventBus can receive events such as login success.
     */
    override val eventBusEnabled: Boolean get() = true

    override fun initView() {
        super.initView()
        // The id is read from the adapter's current data at the tapped position, so it stays
        // correct after rows are removed.
        adapter2.setOnItemClickListener { _, _, position -> GameDetailActivity.Launcher.start2(activity2, adapter2.data[position].id) }
    }

    /**
     * An anonymous adapter, so its handlers can reach activity2, playedCount and the fragment's
     * list hooks directly.
     */
    override fun createAdapter() =
            object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_played_game) {

                init {
                    // Only the more icon is registered in convert, and the id check keeps any
                    // other child click from opening the popup.
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.iv_more) {
                            showActionPopup(position, view)
                        }
                    }
                }

                override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                    // Colours are resolved on every bind. Off-shelf rows use the light colour for
                    // both name and description.
                    val textLightColor = getColorRes(R.color.text_color_light)
                    val subtitleColor = getColorRes(R.color.color_7E7E7E)
                    val normalColor = getColorRes(R.color.text_color_main)
                    // The view under this raw id is the same one later fetched as a
                    // DownloadWrapView, so its visibility follows isActionVisible.
                    helper.setVisible(2131298951, isActionVisible(item))
                            .setVisible(R.id.tv_tip, item.getOffTheShelf())
                            .setVisible(R.id.iv_half_tran, item.getOffTheShelf())
                            .setTextColor(R.id.tv_name, if (item.getOffTheShelf()) textLightColor else normalColor)
                            .setTextColor(R.id.tv_game_desc, if (item.getOffTheShelf()) textLightColor else subtitleColor)
                            .addOnClickListener(R.id.iv_more)
                            .setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
                            .setGone(R.id.tv_gift, item.hasGift && !item.getOffTheShelf())
                            .loadRoundedImage(R.id.iv_icon, item.thumb)
                            .setVisible(R.id.tv_game_desc, true)
                            .setText(R.id.tv_game_desc, item.onedesc)
                    val label = helper.getView<ImageView>(R.id.iv_download_label)
                    item.applyDownloadLabel(label)
                    item.setupGameTags(helper)
                    // Download state is bound with the game's real-name flag, even when the view
                    // has just been hidden.
                    helper.getView<DownloadWrapView>(2131298951)
                            .setGameDownloadEntity(item, item.isNeedRealName)
                }

                // Hides the download action for YY games with an empty apk_url, for uncopyrighted
                // games, and for off-shelf games unless isAppInstalled on the package name returns
                // true.
                private fun isActionVisible(entity: GameItemEntity) = when {
                    (entity.isYYGame && entity.apk_url.isEmpty()) -> false
                    entity.isNotCopyright -> false
                    entity.getOffTheShelf() && !entity.package_name.isAppInstalled() -> false
                    else -> true
                }

                private fun showActionPopup(position: Int, view: View) {
                    // The popup has a single action labelled delete. It is anchored to the more
                    // icon and shifted 40dp left and 8dp up, converted to pixels for the device.
                    CommonPopup.builder(activity2)
                            .setView(R.layout.popu_yy_game_operate)
                            .setViewInflateListener { popup, contentView ->
                                contentView.findViewById<TextView>(R.id.tv_operate).text = "删除"
                                contentView.findViewById<TextView>(R.id.tv_operate)
                                        .setOnClickListener {
                                            // The popup closes before the confirm dialog opens for
                                            // the same position.
                                            popup.dismiss()
                                            confirmDelete(position)
                                        }
                            }
                            .create()
                            .showAsDropDown(view, -DensityUtils.dpToPx(activity2, 40f), -DensityUtils.dpToPx(activity2, 8f))
                }

                private fun confirmDelete(position: Int) {
                    // Nothing is deleted unless the user confirms. The position passed on is the
                    // one captured when the popup opened.
                    ConfirmDialog.create(activity2)
                            .withTitle("删除玩过记录")
                            .withMessage("确认要删除该游戏的玩过记录吗？")
                            .withOkText("删除")
                            .withOkClickListener { deleteGame(position) }
                            .show()
                }

                // The row is removed only in onSuccess, after the server delete succeeds; the item
                // is read from data[position] when the delete starts and located again by id.
                private fun deleteGame(position: Int) {
                    val item = data[position]
                    launch<Any> {
                        onSuccess {
                            "删除成功！".showToast()
                            val index = data.indexOfFirst { it.id == item.id }
                            // If the row is already gone, nothing is removed, but the count below
                            // is still lowered.
                            if (index >= 0) remove(index)
                            // Switches to the empty view once the last row is deleted.
                            if (data.isEmpty()) {
                                showEmptyView()
                            }
                            // For example, a server total of 5 becomes 4 after one delete, and 4
                            // is sent in the event below.
                            playedCount--
                            onPlayedListChanged()
                            // Uses the utils postEvent with an Event object, while onTotalCount
                            // uses the ext postEvent with type and payload. Both send
                            // GAME_MANAGER_TAB_SIZE_EVENT.
                            sendEvent(Event(Event.GAME_MANAGER_TAB_SIZE_EVENT, ModifyMineTabData(PLAYED_TAB, playedCount)))
                        }
                        // The server deletes by game id, the same id used to find the row again.
                        request { ApiManager.instance.authService.deleteGameHistory(item.id) }
                    }

                }
            }

    /**
     * Overrides the parent's total hook, and the new total replaces any count lowered by earlier
     * deletes.
     */
    override fun onTotalCount(total: Int) {
        playedCount = total
        postEvent(Event.GAME_MANAGER_TAB_SIZE_EVENT, ModifyMineTabData(PLAYED_TAB, total))
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        // Only a login-success event reloads the list. Other events are left to the parent.
        if (event.isLoginSuccess) {
            refresh()
        }
    }

    /**
     * Called after each successful delete, once the count is lowered. It is empty here, so
     * subclasses can react.
     */
    open fun onPlayedListChanged() {

    }

    /**
     * Each requested page comes from the played-game history endpoint, with page numbers supplied
     * by the parent.
     */
    override fun requestPage(page: Int) = ApiManager.instance.authService.getPlayedGameList(page = page)

    /**
     * Adds nothing beyond the parent's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
