/*
 * Binds an offer row for users who have not bought a card. The row shows a styled benefit text,
 * the price with an enlarged figure, a struck-through original amount, and a week or month
 * background. tv_open is registered as a child click, so the adapter's item-child click listener
 * handles it rather than the row click.
 */
package com.lorvivik.mwzs.ui.mine.save_money.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SMCEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils

class SMCNotBuyAdapter : BaseSingleItemAdapter<SMCEntity>(R.layout.item_smc_no_buy) {

    override fun convert(helper: BaseViewHolder, item: SMCEntity) {
        // Color and proportion are set right after each currency figure is appended, so those
        // styles go to the figures: orange and 1.15 times larger, while the words around them stay
        // plain. duration_days is placed into the closing text.
        helper.setText(
            R.id.tv_key,
            SpanUtils.with("开通即返 ")
                .append(item.first_send_currency.toString())
                .foregroundColor(getColorRes(R.color.color_E69618))
                .setProportion(1.15f)
                .append(" 平台币\n" + "每天额外领 ")
                .append(item.day_send_currency.toString())
                .foregroundColor(getColorRes(R.color.color_E69618))
                .setProportion(1.15f)
                .append(" 平台币（连续" + item.duration_days + "天）")
                .create())
            .setText(
                R.id.tv_money,
                SpanUtils.with("¥").append(item.price.toString()).setProportion(2f).create()
            )
            .addOnClickListener(R.id.tv_open)
        val textView = helper.getView<TextView>(R.id.tv_value)
        // Assigning flags replaces every existing paint flag, so anti-aliasing is set again
        // alongside the strike-through.
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        textView.text = "原价：${item.amounts}"
        // Any item that is not week type gets the month background, including items that have
        // neither flag.
        helper.getView<ImageView>(R.id.view_bg).setImageResource(if (item.isWeekType) R.drawable.bg_smc_week_bg else R.drawable.bg_smc_month_bg)
    }
}
