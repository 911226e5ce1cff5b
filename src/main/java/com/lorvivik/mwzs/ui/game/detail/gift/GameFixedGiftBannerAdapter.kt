/*
 * Binds each HomeBannerEntity to one banner row showing a rounded image, the name, and a
 * start-to-end activity time line. A tap anywhere on the row's root is handed to
 * HomeBannerClickListener.
 */
package com.lorvivik.mwzs.ui.game.detail.gift

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform

class GameFixedGiftBannerAdapter : BaseSingleItemAdapter<HomeBannerEntity>(R.layout.item_game_fixed_gift_banner) {

    override fun convert(helper: BaseViewHolder, item: HomeBannerEntity) {
        // Rounding applies to all four corners. The placeholder drawable is shown while imageurl
        // loads.
        helper.getView<ImageView>(R.id.iv_logo).loadRoundedImage(item.imageurl, R.drawable.placeholder_common_big_image, 12f, 0f, cornerType = RoundedCornersTransform.CornerType.ALL)
        // The listener casts mContext to BaseActivity, so this adapter must be attached inside a
        // BaseActivity or the cast throws ClassCastException.
        helper.setText(R.id.tv_title, item.name)
                .setOnClickListener(R.id.root, HomeBannerClickListener(mContext as BaseActivity, item))
                .setText(R.id.tv_time, "活动时间：${item.startdate_str} 至 ${item.enddate_str}")
    }
}
