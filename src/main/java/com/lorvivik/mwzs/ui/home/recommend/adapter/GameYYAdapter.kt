/*
 * Binds the reservation game cards on the home page. Each row gets its download wrapper, name,
 * reservation time text and description, recommend icon visibility, download label and thumbnail.
 * The two time colours are resolved lazily once per adapter and reused for every row.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView

/**
 * 首页-预约 适配器
 */
class GameYYAdapter :
    BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_home_recommend_new_game_yy) {
    //红色预约时间
    private val redColor by lazy { getColorRes(R.color.red) }
    //灰色预约时间
    private val grayColor by lazy { getColorRes(R.color.color_CE404040) }

    /**
     * A starting_time of exactly 0 shows the time text in red; any other value shows it in gray.
     */
    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // The wrapper view receives the whole item plus its real-name flag, so the item drives the
        // download state of this row.
        helper.getView<DownloadWrapView>(R.id.downLoadWrap)
            .setGameDownloadEntity(item, item.isNeedRealName)


        // 预约游戏文案
        helper.setText(R.id.tv_game_name, item.title_one)
            .setText(R.id.tv_yy_tips, item.starting_time_str)
            .setTextColor(
                R.id.tv_yy_tips,
                if (item.starting_time == 0L) redColor else grayColor
            )
            .setText(R.id.tv_yy_info, item.yy_game_desc)
            .setGone(R.id.iv_recommend, item.isShowRecommendIcon)

        // 处理角标
        val imageDownloadLabel = helper.getView<ImageView>(R.id.iv_label)
        item.updateDownloadLabel(imageDownloadLabel)

        val ivTodayNewGameIcon: ImageView = helper.getView(R.id.iv_upload_logo)
        ivTodayNewGameIcon.loadImage(item.thumb, R.drawable.placeholder_game_icon)
    }

}
