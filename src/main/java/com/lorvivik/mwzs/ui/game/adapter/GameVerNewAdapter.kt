/*
 * Binds a vertical game list whose layout defaults to item_game_vertical_new, but subclasses may
 * pass another layout or override maxItemCount. Each row gets its icon, title and subtitle,
 * description, gift marker, reservation count, download label, tags and download button. The count
 * text is set only when isYYGame is true.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * @ClassName: com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
 * @Description: 游戏竖向列表 默认为新样式
 */
open class GameVerNewAdapter constructor(layoutId: Int = R.layout.item_game_vertical_new) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    /**
     * Open, so subclasses can replace the default of 12.
     */
    open val maxItemCount = 12

    /**
     * Lazy, so the colour is resolved on its first use in convert rather than at construction.
     */
    private val accentColor by lazy { getColorRes(R.color.color_FFA500) }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper.setGone(R.id.iv_gift, item.hasGift)
            .loadRoundedImage(R.id.img_logo, item.thumb)
            .setGone(R.id.tv_yy_count, item.isYYGame)
            .setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
            .setText(R.id.tv_desc, item.onedesc)
        // The count view was already hidden for rows where isYYGame is false, so its text is only
        // refreshed for rows that show it.
        if (item.isYYGame) {
            helper.setText(
                R.id.tv_yy_count,
                SpanUtils.with("已").append(item.yy_total_tip.toString()).setForegroundColor(accentColor).append("人")
                    .build()
            )
        }
        // 下载标记
        item.applyDownloadLabel(helper.getView<ImageView>(R.id.iv_label))
        item.setupGameTags(helper)
        helper.getView<DownloadWrapView>(R.id.iv_download).setGameDownloadEntity(item, item.isNeedRealName)
    }
}
