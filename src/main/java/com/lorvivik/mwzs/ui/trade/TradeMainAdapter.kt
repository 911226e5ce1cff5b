/*
 * Binds each TradeListEntity into one item_trade_main row: thumbnail, intro, audit time, game
 * title and rounded icon, a two-part price and a gift tag. Tapping a row opens TradeDetailActivity
 * with that item's id as a string.
 */
package com.lorvivik.mwzs.ui.trade

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.trade.TradeListEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.trade.detail.TradeDetailActivity
import com.lorvivik.mwzs.utils.SpanUtils

class TradeMainAdapter : BaseSingleItemAdapter<TradeListEntity>(R.layout.item_trade_main) {

  init {
    // The position indexes the adapter's current data, so the id comes from the list as it is at
    // tap time.
    setOnItemClickListener { adapter, view, position ->
      TradeDetailActivity.start(mContext, data[position].id.toString())
    }
  }

  override fun convert(helper: BaseViewHolder, item: TradeListEntity) {
    helper.setImageSource(R.id.iv_image, item.thumb)
        .setText(R.id.tv_title, item.intro)
        .setText(R.id.tv_time, item.audit_time_str).setText(R.id.tv_game_name, item.game?.title)
        .loadRoundedImage(R.id.iv_avatar, item.game?.thumb, cornerRadius = 4f)
        .setText(R.id.tv_price, buildPriceText(item.price, item.total_money))
        .setGone(R.id.tv_tag_gift, item.hasReward)
        .setText(R.id.tv_tag_gift, "送${item.purchaser_money}魔豆")
  }

  /**
   * Builds one span: "￥" at 0.85 size, then the price and a space in bold, then the total in grey
   * at 0.75 size. A null price or total renders as the text "null".
   */
  private fun buildPriceText(price: String?, total: String?): CharSequence {
    return SpanUtils.with("￥")
        .setProportion(0.85f)
        .append("$price ")
        .setBold()
        .append(total.toString())
        .setForegroundColor(R.color.color_7E7E7E.getColorRes())
        .setProportion(0.75f)
        .create()
  }
}
