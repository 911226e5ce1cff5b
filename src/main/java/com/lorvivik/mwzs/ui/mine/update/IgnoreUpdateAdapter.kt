/*
 * Lists the games whose updates the user chose to ignore and lets each one be un-ignored. Every
 * row shows the title, the file size, an old-to-new version line, a download label, the game icon
 * and an action button whose wording depends on the kind of game. Tapping the ignore control
 * removes the game from the ignore cache and posts an event with code 5 that carries the game. The
 * row is then dropped, and the hosting Activity closes once the list is empty.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.common.parseIntOrZero
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ui.download.game.DownloadAdapter
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.cache.CacheStore

class IgnoreUpdateAdapter : DownloadAdapter<GameItemEntity>(R.layout.item_ignore_update) {


    override fun shouldInterceptClick(btnDownload: DownloadButton, item: GameItemEntity, pos: Int): Boolean {
        return super.shouldInterceptClick(btnDownload, item, pos)
    }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        val versionString = SpanUtils.with("v${item.oldVersion}")
        // The old version is struck through only when its code is below the new one, for example 3
        // against "5". Because of parseIntOrZero, a version_code that is not a number counts as 0,
        // so a non-negative oldVersionCode is never struck in that case.
        if (item.oldVersionCode < item.version_code.parseIntOrZero()) {
            versionString.strikethrough()
        }
        // This gives text such as "v1.0  ->  v1.2".
        versionString.append("  ->  ").append("v${item.version}")
        helper.setText(R.id.tv_game_name, item.title)
                .setText(R.id.tv_downloads, item.filesize)
                .setText(R.id.tv_version_result, versionString.build())
                .addOnClickListener(R.id.tv_ignore)

        item.applyDownloadLabel(helper.getView(R.id.lt_down_status))
        val imageView = helper.getView<ImageView>(R.id.iv_upload_logo)
        imageView.loadImageWithPlaceholder(item.thumb, R.drawable.placeholder_game_icon)
    }


    override fun applyButtonStatus(helper: BaseViewHolder, btnAction: DownloadButton, item: GameItemEntity) {
        when {
            item.isNotCopyright() -> {
                DownloadViewUtils.showNotCopyright(btnAction)
            }
            item.isYYGame() -> {
                if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess()) {
                        DownloadViewUtils.showReservedWithoutApk(btnAction)
                    } else {
                        DownloadViewUtils.showReservationWithoutApk(btnAction)
                    }
                } else {
                    DownloadViewUtils.showDownload(btnAction, "试玩")
                }
            }
            else -> {
                DownloadViewUtils.showDownload(btnAction, "更新")
            }
        }
    }

    override fun onChildViewClicked(view: View, pos: Int) {
        when (view.id) {
            R.id.iv_upload_logo -> {
                GameDetailActivity.start2(mContext, data[pos].id)
            }
            R.id.tv_ignore -> {
                // The entity is read before remove(pos), because removing the row shifts the items
                // after it down by one index.
                val gameItemEntity = data[pos]
                CacheStore.removeIgnoreItem(gameItemEntity)
                EventBusUtils.postEvent(Event(5, gameItemEntity))
                remove(pos)
                // Removing the last row finishes the screen, but only when mContext is an
                // Activity; otherwise nothing happens.
                if (data.size <= 0) {
                    (mContext as? Activity)?.finish()
                }
            }
        }
    }

}
