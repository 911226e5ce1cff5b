/*
 * Binds pages of games, each shown as a vertical inner list inside a horizontal home section,
 * optionally numbered by rank. Each outer bind creates a fresh inner adapter and fills it through
 * setNewDiffData with the page's list. The inner convert reads the outer holder's position to
 * compute ranks. The four rank colours are resolved lazily and shared by every inner adapter. Item
 * taps call clickCallback and then open the game's detail page.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeListWrapEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

//新模板5首页推荐横向 垂直样式
class Template5VerticalAdapter(
    var showRank: Boolean,
    var clickCallback: (() -> Unit)? = null
) : BaseSingleItemAdapter<HomeListWrapEntity>(R.layout.item_home_bt_temp5_vertical_new) {

    /**
     * Resolved on first use, so colour resources are read only once a rank is drawn.
     */
    private val redColor: Int by lazy { R.color.color_FF5757.getColorRes() }
    private val orangeColor: Int by lazy { R.color.color_FF9257.getColorRes() }
    private val yellowColor: Int by lazy { R.color.color_FFD557.getColorRes() }
    private val grayColor: Int by lazy { R.color.color_666666.getColorRes() }

    override fun convert(helper: BaseViewHolder, item: HomeListWrapEntity) {
        helper.getView<RecyclerView>(R.id.rv_list).run {
            setHasFixedSize(true)

            // Recycled outer views keep their decoration, so adding one on every bind would stack
            // the 6 spacing repeatedly.
            if (itemDecorationCount <= 0) {
                addItemDecoration(SpacesItemDecoration(0, 6))
            }

            // A new inner adapter per bind replaces any previous page's data and click handler.
            adapter = object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_home_bt_temp5_vertical) {

                override fun convert(helper2: BaseViewHolder, item: GameItemEntity) {
                    item.let { entity ->
                        helper2.run {
                            //获取传递过来的参数
                            val parentHelper: RecyclerView.ViewHolder =
                                helper

                            getView<DownloadTextView>(R.id.btn_download0).setGameDownloadEntity(item)
                            entity.setupGameTags(this, getView<SingleLineTagFlowLayout>(R.id.flow_specials0))
                            setTitleAndSubtitle(R.id.tv_name0, entity.title_one, entity.title_two)
                                .loadRoundedImage(R.id.iv_logo0, entity.thumb)
                                .setText(R.id.tv_desc0, entity.onedesc)
                                .setGone(R.id.tvRank0, showRank)
                            if (showRank){
                                // Each outer page counts as three slots: outer page 1 with inner
                                // row 2 gives 1*3+2+1 = 6.
                                val rank = (parentHelper.absoluteAdapterPosition * 3) + absoluteAdapterPosition + 1
                                setText(R.id.tvRank0, rank.toString())
                                // Only ranks 1 to 3 get red, orange and yellow; rank 6 from the
                                // example falls to gray.
                                getView<TextView>(R.id.tvRank0).setTextColor(when(rank){
                                    1 ->  redColor
                                    2 -> orangeColor
                                    3 -> yellowColor
                                    else ->{
                                        grayColor
                                    }
                                })
                            }
                            val iv = getView<ImageView>(R.id.iv_label0)
                            entity.applyDownloadLabel(iv)
                        }
                    }
                }
            }.apply {
                val list = item.list
                // GameEntityDiffCallback is built from each game's download value rather than the
                // game list itself.
                setNewDiffData(GameEntityDiffCallback(list.map { it.download }))

                setOnItemClickListener { _, _, position ->
                    clickCallback?.invoke()
                    // data here is the inner adapter's list, so position picks the tapped game on
                    // this page, while the outer adapter's mContext starts the activity.
                    GameDetailActivity.start2(this@Template5VerticalAdapter.mContext, data[position].id)
                }
            }
        }
    }
}
