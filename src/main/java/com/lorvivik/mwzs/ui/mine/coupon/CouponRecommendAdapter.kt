/*
 * Binds each recommended game to a row showing its thumbnail, two titles, description, total
 * voucher value and voucher count, and opens the game's detail page on tap. A corner label appears
 * only for items that are mods or carry the BT label.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadLabelImage
import com.lorvivik.mwzs.entity.CouponCenterRecommendEntityItem
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

class CouponRecommendAdapter : BaseSingleItemAdapter<CouponCenterRecommendEntityItem>(R.layout.item_coupon_recommend) {

    init {
        // Registered once at construction. The numeric id is converted to a string for the detail
        // screen.
        setOnItemClickListener { _, _, position ->
            GameDetailActivity.start(mContext, data[position].id.toString())
        }
    }

    override fun convert(helper: BaseViewHolder, item: CouponCenterRecommendEntityItem) {

        helper.loadRoundedImage(R.id.iv_thumb, item.thumb)
            .setText(R.id.tv_name, item.title_one)
            .setText(R.id.tv_title_two, item.title_two)
            .setText(R.id.tv_onedesc, item.onedesc)
            .setText(R.id.tv_voucher_total_money, "￥${item.voucher_total_money}")
            .setText(R.id.tv_coupon_count, "共${item.voucher_num}张券")
        val ivLabel = helper.getView<ImageView>(R.id.iv_label)
        // Visibility is set on every bind, so a recycled row that showed a label hides it when
        // neither flag holds.
        ivLabel.setVisibleOrGone(item.isMod() || item.isBTLabel())
        // A mod takes precedence over BT. An item with both flags gets the configured free-game
        // image, and that value is null when no init config is cached.
        if (item.isMod()) {
            val initConfig = AppConfig.getCachedInitConfig()
            ivLabel.loadLabelImage(initConfig?.game_free_img)
        } else if (item.isBTLabel()) {
            ivLabel.setImageResource(R.drawable.ic_label_bt)
        }
    }
}
