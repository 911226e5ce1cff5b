/*
 * Shows the games whose updates were ignored, as rows of a DownloadAdapter2 subclass. convert
 * fills in the name, size, icon and a version line from the old version to the target.
 * setButtonAction chooses the download button's look. onChildClicked handles taps on the icon,
 * which open game details, and on the un-ignore text, which also removes the row.
 */
package com.lorvivik.game2333.ui.mine.update

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.adapter.DownloadAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager

import download.game.button.style.DownloadButtonHelper

open class IgnoreUpdateAdapter2 : DownloadAdapter2<GameItemEntity>(R.layout.item_ignore_update2) {

    override fun onChildClicked(view: View, position: Int) {
        when (view.id) {
            // Un-ignoring cancels the ignore, posts Event(5, item) and removes the row. When the
            // list becomes empty, the host is finished, but only if mContext is an Activity.
            R.id.tv_ignore -> {
                val gameDetailEntity = data[position]
                IgnoreUpdateManager.cancelIgnore(gameDetailEntity)
                EventBusUtils.postEvent(Event(5, gameDetailEntity))
                remove(position)
                if (data.size <= 0) {
                    (mContext as? Activity)?.finish()
                }
            }
            R.id.iv_upload_logo -> {
                GameDetailActivity2.start2(mContext, data[position].id, data[position].catid)
            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        val spanBuilder = SpanBuilder.of("v" + item.oldVersion)
        // The old version is underlined only when oldVersionCode is below the parsed version_code,
        // e.g. 10 below 12 is underlined, while 12 against 12 is not.
        if (item.oldVersionCode < ImageLoader.parseLong(item.version_code)) {
            spanBuilder.underLine()
        }
        spanBuilder.of("  ->  ")
        // The MOD label is used only when oldVersionCode is at least the parsed vc and the item is
        // both isMoWanSign and isMod. Otherwise the target is "v" plus version, giving e.g. "v1.0
        // ->  v1.2".
        val versionStr = if (item.oldVersionCode >= ImageLoader.parseLong(item.vc) && item.isMoWanSign && item.isMod) {
            "更新至MOD版"
        } else {
            "v" + item.version
        }

        spanBuilder.of(versionStr)
        // tv_ignore and iv_upload_logo are the two view ids that onChildClicked handles.
        helper
                .setText(R.id.tv_game_name, item.title)
                .setText(R.id.tv_file_size, item.filesize)
                .setText(R.id.tv_version_update, spanBuilder.build())
                .addOnClickListener(R.id.tv_ignore)
                .addOnClickListener(R.id.iv_upload_logo)

        val iconIv = helper.getView<ImageView>(R.id.iv_upload_logo)
        ImageLoader.display(iconIv, item.thumb, R.drawable.placeholder_game_icon)
    }

    override fun setButtonAction(btnAction: DownloadButton2, item: GameItemEntity) {
        // The checks are ordered, so isNotCopyright takes priority over isYYGame. A YY game with
        // an empty apk_url shows one of two states depending on isYYGameSuccess, and with a URL it
        // shows "试玩". Every other item shows "更新".
        when {
            item.isNotCopyright -> {
                DownloadButtonHelper.releaseGame(btnAction)
            }
            item.isYYGame -> {
                if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess) {
                        DownloadButtonHelper.yyGameRdWaitOpen(btnAction)
                    } else {
                        DownloadButtonHelper.loadingGiftDetail(btnAction)
                    }
                } else {
                    DownloadButtonHelper.showText(btnAction, "试玩")
                }

            }
            else -> {
                DownloadButtonHelper.showText(btnAction, "更新")
            }
        }
    }
}
