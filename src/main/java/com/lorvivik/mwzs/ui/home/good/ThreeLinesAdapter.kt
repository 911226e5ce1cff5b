/*
 * Renders each row as up to three game slots, each with a title, logo, size line, description,
 * labels and a download button, and hides the slots the row has no game for. convert picks the
 * layout from the size of item.list. The listener registered in init turns a tap on a slot
 * container into a statistics event and a launch of the game detail screen. Both paths build
 * tracking keys from fatherPosition and the row position, so slot k of row p becomes game number
 * p*3+k+1 under indicator fatherPosition+1.
 */
package com.lorvivik.mwzs.ui.home.good

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as StatisticsRecorder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel as bindLabel
import com.lorvivik.mwzs.ext.loadRoundedImage as loadLogo
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setTitleSpan
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.utils.LogUtils

/**
 * fatherPosition is used only in tracking keys, offset by one, so a value of 0 produces the prefix
 * "indicator1".
 */
class ThreeLinesAdapter(private val fatherPosition: Int) : BaseSingleItemAdapter<GoodGameEntity.DetailWrap>(R.layout.item_good_game_three_lines){
    override fun convert(helper: BaseViewHolder, item: GoodGameEntity.DetailWrap) {
        // Reads list[0] before the size check, so a row with an empty list throws an index error
        // here and none of the branches below runs.
        LogUtils.log("item_three", item.list[0].title)
        // All three containers get click listeners on every bind, including hidden ones. The init
        // handler tells them apart by view id.
        helper.addOnClickListener(R.id.ctl_item_0)
                .addOnClickListener(R.id.ctl_item_1)
                .addOnClickListener(R.id.ctl_item_2)

        // A list of four or more games matches no branch, so the holder keeps the views left by
        // whatever item was last bound to it.
        when(item.list.size){
            3 -> {
                // In this holder, setGone(id, true) makes the view visible and false hides it, so
                // all three slots are shown here. The info line shows only filesize for speed-up
                // games, because their speed-up tag is shown instead. Other games show language
                // and size joined, e.g. language "EN" and filesize "1.2G" give "EN · 1.2G".
                helper.setTitleSpan(R.id.tv_name0, item.list[0].title_one.toString(), item.list[0].title_two.toString())
                        .setTitleSpan(R.id.tv_name1, item.list[1].title_one.toString(), item.list[1].title_two.toString())
                        .setTitleSpan(R.id.tv_name2, item.list[2].title_one.toString(), item.list[2].title_two.toString())
                        .setGone(R.id.ctl_item_0, true)
                        .setGone(R.id.ctl_item_1, true)
                        .setGone(R.id.ctl_item_2, true)
                        .loadLogo(R.id.iv_logo0, item.list[0].thumb)
                        .loadLogo(R.id.iv_logo1, item.list[1].thumb)
                        .loadLogo(R.id.iv_logo2, item.list[2].thumb)
                        .setGone(R.id.tv_global_speed_up0,item.list[0].isGlobalSpeedUp)
                        .setGone(R.id.tv_global_speed_up1,item.list[1].isGlobalSpeedUp)
                        .setGone(R.id.tv_global_speed_up2,item.list[2].isGlobalSpeedUp)
                        // 加速游戏展示加速标签
                        .setText(R.id.tv_info0, if(item.list[0].isGlobalSpeedUp){item.list[0].filesize}else{item.list[0].language + " · " +  item.list[0].filesize})
                        .setText(R.id.tv_info1, if(item.list[1].isGlobalSpeedUp){item.list[1].filesize}else{item.list[1].language + " · " + item.list[1].filesize})
                        .setText(R.id.tv_info2, if(item.list[2].isGlobalSpeedUp){item.list[2].filesize}else{item.list[2].language + " · " +  item.list[2].filesize})
                        .setText(R.id.tv_desc0, item.list[0].onedesc)
                        .setText(R.id.tv_desc1, item.list[1].onedesc)
                        .setText(R.id.tv_desc2, item.list[2].onedesc)

                // The download key numbers slots from 1 within the row. For fatherPosition 0 and
                // adapterPosition 2, the three buttons get "indicator1_game_7_d",
                // "indicator1_game_8_d" and "indicator1_game_9_d". This is the same pattern the
                // click handler passes to the detail screen.
                helper.getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(item.list[0], "indicator${fatherPosition + 1}_game_${1+helper.adapterPosition*3}_d",item.list[0].isNeedRealName)
                helper.getView<DownloadTextView>(R.id.btn_download1).setGameDownloadEntity(item.list[1], "indicator${fatherPosition + 1}_game_${2+helper.adapterPosition*3}_d",item.list[1].isNeedRealName)
                helper.getView<DownloadTextView>(R.id.btn_download2).setGameDownloadEntity(item.list[2], "indicator${fatherPosition + 1}_game_${3+helper.adapterPosition*3}_d",item.list[2].isNeedRealName)

                // Each slot's top label is bound from the game data, and its bottom label is shown
                // only when showEndBottomLabel is true.
                item.list[0].bindLabel(helper.getView<ImageView>(R.id.iv_label0))
                // 游戏标签。底部
                helper.setGone(R.id.iv_label_end_bottom0,item.list[0].showEndBottomLabel)

                item.list[1].bindLabel(helper.getView<ImageView>(R.id.iv_label1))
                // 游戏标签。底部
                helper.setGone(R.id.iv_label_end_bottom1,item.list[1].showEndBottomLabel)

                item.list[2].bindLabel(helper.getView<ImageView>(R.id.iv_label2))
                // 游戏标签。底部
                helper.setGone(R.id.iv_label_end_bottom2,item.list[2].showEndBottomLabel)
            }
            // Two games: the third container is set GONE, so its stale views cannot be seen or
            // tapped, and its slot-2 views are not rebound.
            2 -> {
                helper.setTitleSpan(R.id.tv_name0, item.list[0].title_one.toString(), item.list[0].title_two.toString())
                        .setTitleSpan(R.id.tv_name1, item.list[1].title_one.toString(), item.list[1].title_two.toString())
                        .setGone(R.id.ctl_item_0, true)
                        .setGone(R.id.ctl_item_1, true)
                        .setGone(R.id.ctl_item_2, false)
                        .loadLogo(R.id.iv_logo0, item.list[0].thumb)
                        .loadLogo(R.id.iv_logo1, item.list[1].thumb)
                        .setGone(R.id.tv_global_speed_up0,item.list[0].isGlobalSpeedUp)
                        .setGone(R.id.tv_global_speed_up1,item.list[1].isGlobalSpeedUp)
                        // 加速游戏展示加速标签
                        .setText(R.id.tv_info0, if(item.list[0].isGlobalSpeedUp){item.list[0].filesize}else{item.list[0].language + " · " +  item.list[0].filesize})
                        .setText(R.id.tv_info1, if(item.list[1].isGlobalSpeedUp){item.list[1].filesize}else{item.list[1].language + " · " +  item.list[1].filesize})
                        .setText(R.id.tv_desc0, item.list[0].onedesc)
                        .setText(R.id.tv_desc1, item.list[1].onedesc)
                // The same key pattern as the three-game branch, for the two visible slots only.
                helper.getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(item.list[0], "indicator${fatherPosition + 1}_game_${1+helper.adapterPosition*3}_d",item.list[0].isNeedRealName)
                helper.getView<DownloadTextView>(R.id.btn_download1).setGameDownloadEntity(item.list[1], "indicator${fatherPosition + 1}_game_${2+helper.adapterPosition*3}_d",item.list[1].isNeedRealName)

                item.list[0].bindLabel(helper.getView<ImageView>(R.id.iv_label0))
                // 游戏标签。底部
                helper.setGone(R.id.iv_label_end_bottom0,item.list[0].showEndBottomLabel)

                item.list[1].bindLabel(helper.getView<ImageView>(R.id.iv_label1))
                // 游戏标签。底部
                helper.setGone(R.id.iv_label_end_bottom1,item.list[1].showEndBottomLabel)
            }
            // One game: both later containers are hidden. Here the bottom-label visibility is set
            // inside the chain rather than after bindLabel as in the other branches.
            1 -> {
                helper.setTitleSpan(R.id.tv_name0, item.list[0].title_one.toString(), item.list[0].title_two.toString())
                        .setGone(R.id.ctl_item_0, true)
                        .setGone(R.id.ctl_item_1, false)
                        .setGone(R.id.ctl_item_2, false)
                        .loadLogo(R.id.iv_logo0, item.list[0].thumb)
                        .setGone(R.id.tv_global_speed_up0,item.list[0].isGlobalSpeedUp)
                        .setGone(R.id.iv_label_end_bottom0,item.list[0].showEndBottomLabel)
                        // 加速游戏展示加速标签
                        .setText(R.id.tv_info0, if(item.list[0].isGlobalSpeedUp){item.list[0].filesize}else{item.list[0].language + " · " +  item.list[0].filesize})
                        .setText(R.id.tv_desc0, item.list[0].onedesc)


                // With one game, only the first download button is bound, using the key ending in
                // game number adapterPosition*3+1.
                helper.getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(item.list[0], "indicator${fatherPosition + 1}_game_${1+helper.adapterPosition*3}_d",item.list[0].isNeedRealName)
                item.list[0].bindLabel(helper.getView<ImageView>(R.id.iv_label0))
            }
        }
    }

    init {
        // position indexes data, and each container id fixes the slot. For fatherPosition 0 and
        // position 1, tapping ctl_item_1 records "indicator1_game_5" and opens detail with
        // "indicator1_game_5_d".
        setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ctl_item_0 -> {
                    // The statistics event is recorded before the detail screen starts, using the
                    // key without the "_d" suffix.
                    StatisticsRecorder.record(mContext,"indicator${fatherPosition + 1}_game_${position*3+1}")
                    GameDetailActivity.launcher.start(mContext, data[position].list[0].id,"indicator${fatherPosition + 1}_game_${position*3+1}_d" )
                }
                R.id.ctl_item_1 -> {
                    StatisticsRecorder.record(mContext,"indicator${fatherPosition + 1}_game_${position*3+2}")
                    // list[1] is read only when the second container is tapped. convert hides that
                    // container for one-game rows.
                    GameDetailActivity.launcher.start(mContext, data[position].list[1].id,"indicator${fatherPosition + 1}_game_${position*3+2}_d")
                }
                R.id.ctl_item_2 -> {
                    StatisticsRecorder.record(mContext,"indicator${fatherPosition + 1}_game_${position*3+3}")
                    // The third slot can be tapped only on three-game rows, because convert sets
                    // ctl_item_2 GONE otherwise. This keeps list[2] from being read on shorter
                    // lists.
                    GameDetailActivity.launcher.start(mContext, data[position].list[2].id,"indicator${fatherPosition + 1}_game_${position*3+3}_d")
                }
            }
        }
    }
}
