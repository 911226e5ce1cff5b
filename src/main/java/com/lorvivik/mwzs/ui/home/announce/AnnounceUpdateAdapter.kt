/*
 * Extends the game list adapter so each row also toggles a date label and circle marker. The
 * toggle depends on whether the row starts a new calendar day. convert asks isDateHeader about the
 * holder's position, which compares this row's starting_time with the previous row's.
 */
package com.lorvivik.mwzs.ui.home.announce

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.home.today.TodayNewGameListFragment

class AnnounceUpdateAdapter : GameVerNewAdapter(R.layout.item_game_announce_update) {

    /**
     * Position 0 always counts as a header. Any later row is a header only when getDateOnly gives
     * different values for its starting_time and the previous row's. For example, two rows on the
     * same day give false for the second.
     */
    private fun isDateHeader(position: Int): Boolean {
        if (position == 0) return true
        val currentTime = (data[position] as GameItemEntity).starting_time
        val previousTime = (data[position - 1] as GameItemEntity).starting_time
        val cDate = TodayNewGameListFragment.getDateOnly(currentTime)
        val lDate = TodayNewGameListFragment.getDateOnly(previousTime)
        return cDate != lDate
    }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        val absoluteAdapterPosition = helper.absoluteAdapterPosition
        val isHeader = isDateHeader(absoluteAdapterPosition)
        // The date label and circle visibility both follow isHeader, while the date and hour texts
        // are set on every row.
        helper.setGone(R.id.tv_date, isHeader)
            .setGone(R.id.circle, isHeader)
            .setText(R.id.tv_date, item.date_str)
            .setText(R.id.tvTime, item.hour)
    }
}
