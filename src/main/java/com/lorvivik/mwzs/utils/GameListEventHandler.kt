/*
 * Keeps the rows of a game-list adapter in step with app events. handleEvent picks one branch from
 * the event's flags and finds the matching rows by game id or download id. It then either
 * refreshes those rows or restyles their download button directly. Every adapter position is the
 * data index plus headerLayoutCount, because header views come before the data. A login event
 * starts an asynchronous fetch of yy game ids that marks rows later through markYyGames.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.BtChannelEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils
import com.lorvivik.mwzs.ui.witget.DownloadButton

/**
 * Updates game-list adapter items and their download buttons in response to app events.
 */
object GameListEventHandler {

    /**
     * Requests the id list with the error and io transformers applied, then passes the ids as a
     * set to markYyGames. Only onListLoaded reads the result, and onError does nothing, so a
     * failed request leaves every row as it was.
     */
    private fun <E : GameItemEntity> loadYyGameIds(adapter: BaseQuickAdapter<E, BaseViewHolder>) {
        ApiManager.getInstance().userService
            .yyGameIds()
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribe(object : PageObserver<YYGameEntity>() {
                override fun onListLoaded(t: List<YYGameEntity>) {
                    // A set makes each contains check in markYyGames constant-time, and repeated
                    // game_id values collapse into one entry.
                    val ids = hashSetOf<String>()
                    t.forEach { ids.add(it.game_id) }
                    markYyGames(adapter, ids)
                }

                override fun onError(e: Throwable) {}
            })
    }

    private fun <E : GameItemEntity> markYyGames(
        adapter: BaseQuickAdapter<E, BaseViewHolder>,
        ids: HashSet<String>
    ) {
        // Only rows with a matching id, isYYGame set and an empty apk_url are flagged. For
        // example, with one header view, data index 2 is refreshed at adapter position 3.
        adapter.data.forEachIndexed { index, item ->
            if (ids.contains(item.id) && item.isYYGame && item.apk_url.isEmpty()) {
                item.setYyGame(true)
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            }
        }
    }

    /**
     * Dispatches on the first matching event flag. A bare return inside these inline
     * forEachIndexed loops leaves handleEvent itself, so no later item is visited; the unzip
     * COMPLETE/ERROR loop skips a row with no bound view instead, so the error dialog still shows.
     */
    fun <E : GameItemEntity> handleEvent(
        context: Context,
        adapter: BaseQuickAdapter<E, BaseViewHolder>,
        event: Event<Any>
    ) {
        when {
            event.isSetBtGameChannelEvent -> {
                // Each cast assumes the flag arrives with its own payload type; any other payload
                // type throws ClassCastException.
                val entity = event.eventData as BtChannelEntity
                adapter.data.forEachIndexed { index, item ->
                    if (entity.gameId == item.id) {
                        val downloadButton: DownloadButton =
                            adapter.getViewByPosition(
                                index + adapter.headerLayoutCount, R.id.tv_download
                            ) as? DownloadButton ?: return
                        // State 0 restores the plain download look; every other state value shows
                        // the install look.
                        when (entity.state) {
                            0 -> DownloadViewUtils.showDownload(downloadButton)
                            else -> DownloadViewUtils.showInstall(downloadButton)
                        }
                    }
                }
            }

            event.isDeleteDownloadEvent -> {
                // Every row whose id is in the list is rebound, not just the first, so duplicate
                // rows are all refreshed.
                val ids = event.eventData as ArrayList<*>
                adapter.data.forEachIndexed { index, item ->
                    if (ids.contains(item.id)) {
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            }

            event.isUnzipEvent -> {
                val unzipEventData = event.eventData as UnzipEventData
                when (unzipEventData.unzipState) {
                    UnzipEventData.UnzipState.START -> {
                        // The dialog is shown before the row lookup, so it still appears when no
                        // download button is bound for the row.
                        DialogUtils.showUnzipDialog(
                            context,
                            unzipEventData.gameId,
                            unzipEventData.gameName
                        )
                        adapter.data.forEachIndexed { index, item ->
                            if (item.downloadId == unzipEventData.downloadId) {
                                val downloadButton =
                                    adapter.getViewByPosition(
                                        index + adapter.headerLayoutCount, R.id.tv_download
                                    ) as? DownloadButton ?: return
                                // Only the first row with this downloadId is restyled; the return
                                // that follows ends handleEvent.
                                DownloadViewUtils.showUnzipping(downloadButton, "解压中")
                                return
                            }
                        }
                    }

                    UnzipEventData.UnzipState.COMPLETE,
                    UnzipEventData.UnzipState.ERROR -> {
                        // Unlike START, this resets every row sharing the downloadId to the
                        // install look.
                        adapter.data.forEachIndexed { index, item ->
                            if (item.downloadId == unzipEventData.downloadId) {
                                val downloadButton =
                                    adapter.getViewByPosition(
                                        index + adapter.headerLayoutCount, R.id.tv_download
                                    ) as? DownloadButton ?: return@forEachIndexed
                                DownloadViewUtils.showInstall(downloadButton)
                            }
                        }
                        // The error dialog needs both the ERROR state and the event's
                        // showUnzipErrorDialog flag, so COMPLETE never shows it.
                        if (UnzipEventData.UnzipState.ERROR == unzipEventData.unzipState &&
                            unzipEventData.showUnzipErrorDialog
                        ) {
                            DialogUtils.showUnzipErrorDialog(context)
                        }
                    }

                    else -> {}
                }
            }

            event.isYyGameEvent -> {
                val e = event.eventData as YYEventData
                val gameId = e.gameId
                adapter.data.forEachIndexed { index, item ->
                    if (item.id == gameId) {
                        // The row's flag is updated even when its view is not bound. The lambda
                        // passed here calls notifyItemPartChanged with the bare data index.
                        item.setYyGame(e.isYY) {
                            adapter.notifyItemPartChanged(index)
                        }
                        val downloadButton: DownloadButton =
                            adapter.getViewByPosition(
                                index + adapter.headerLayoutCount, R.id.tv_download
                            ) as? DownloadButton ?: return
                        when {
                            // When isYY is true the button gets the reserved look, otherwise the
                            // reservation look. The return then stops after the first row with
                            // this game id.
                            e.isYY -> DownloadViewUtils.showReserved(downloadButton)
                            else -> DownloadViewUtils.showReservation(downloadButton)
                        }
                        return
                    }
                }
            }

            event.isLogout -> {
                adapter.data.forEachIndexed { index, item ->
                    if (item.isYYGame && item.apk_url.isEmpty() && item.isYYGameSuccess()) {
                        item.setYyGame(false)
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            }

            event.isLoginSuccess -> {
                // Row marks come back only when the request in loadYyGameIds completes, after
                // handleEvent has already returned.
                loadYyGameIds(adapter)
            }
        }
    }
}
