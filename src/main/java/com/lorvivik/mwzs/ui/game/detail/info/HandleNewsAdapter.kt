package com.lorvivik.mwzs.ui.game.detail.info

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameNewsEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class HandleNewsAdapter :
    BaseSingleItemAdapter<GameNewsEntity>(R.layout.item_game_info_news) {
    override fun convert(helper: BaseViewHolder, item: GameNewsEntity) {
        helper
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tag, item.newsTypeDesc)
        // textColor must be a color string parseColor accepts, such as #RRGGBB. Anything else
        // keeps the view's current colour.
        runCatching { Color.parseColor(item.textColor) }
            .onSuccess { helper.getView<TextView>(R.id.tag).setTextColor(it) }
    }
}
