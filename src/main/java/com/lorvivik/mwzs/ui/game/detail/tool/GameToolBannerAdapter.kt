/*
 * Adapter for banner entries that inflates item_game_tool_banner for each row; its convert
 * override sets no views from the item.
 */
package com.lorvivik.mwzs.ui.game.detail.tool

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class GameToolBannerAdapter : BaseSingleItemAdapter<HomeBannerEntity>(R.layout.item_game_tool_banner) {

    override fun convert(helper: BaseViewHolder, item: HomeBannerEntity) {

    }
}
