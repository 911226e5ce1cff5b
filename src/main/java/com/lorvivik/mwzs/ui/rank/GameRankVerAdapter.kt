/*
 * Shows a vertical ranking list capped at rankLimit rows. It reuses the parent adapter's item
 * binding, then styles a rank badge on each row. The badge number and background come from the
 * row's position minus the header count, so header views do not shift the ranks.
 */
package com.lorvivik.mwzs.ui.rank

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter

/**
 *  排行榜 - 纵向 Adapter
 *  - 与 [GameVerNewAdapter] 的区别在于 最大长度限制 [rankLimit] 以及排名序号的显示
 */
class GameRankVerAdapter : GameVerNewAdapter(R.layout.item_game_rank_vertical) {

    /** Top 排行榜限制大小 */
    private val rankLimit = 11

    /**
     * Returns rankLimit (11) as the parent adapter's maximum item count.
     */
    override val maxItemCount: Int
        get() = rankLimit

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // Set before super.convert runs, so the position string is already on the item during the
        // parent's binding; nothing is set when umEmitEntity is null.
        item.umEmitEntity?.paramValue = helper.absoluteAdapterPosition.toString()
        super.convert(helper, item)


        // 排行榜设置 背景图
        val rankRes = when(helper.adapterPosition - headerLayoutCount) {
            // Data indexes 0, 1 and 2 get the three top-rank backgrounds, and every later row
            // falls to plain white.
            0 -> R.drawable.bg_up_rank1
            1 -> R.drawable.bg_up_rank2
            2 -> R.drawable.bg_up_rank3
            else -> R.color.white
        }
        // Rows past index 2 use the title text colour on white, while the top three use white text
        // over their coloured badges.
        helper.setBackgroundRes(R.id.tv_rank, rankRes)
            .setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, if (helper.adapterPosition- headerLayoutCount > 2) R.color.text_color_title else R.color.white))
        // Shows a 1-based rank: with one header, adapter position 1 gives data index 0 and
        // displays "1".
        helper.setText(R.id.tv_rank, (helper.adapterPosition- headerLayoutCount + 1).toString())


    }

}
