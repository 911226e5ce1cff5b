/*
 * Binds MoreDressUpEntity items to home-background rows, loading img_url through the
 * setImageSource extension and filling in the name and price. The option button follows exactly
 * the same flag rules as the avatar list: dressed-up items get a grey fill, exchanged items are
 * white with blue text, and the rest are blue. Taps on the button are passed to the owning list
 * through the child-click listener.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class HomeBgDressUpAdapter :
    BaseSingleItemAdapter<MoreDressUpEntity>(R.layout.item_bg_dress_up) {
    override fun convert(helper: BaseViewHolder, item: MoreDressUpEntity) {
        // The image load is chained first, and setText continues on its result, so the extension
        // has to hand back the view holder.
        helper.loadImage(R.id.iv_avatar_view, item.img_url)
            .setText(R.id.tv_avatar_name, item.goods_name)
            .setText(R.id.tv_need_num, item.amounts)
            .addOnClickListener(R.id.tv_option)

        val textView = helper.getView<RTextView>(R.id.tv_option)

        //兑换颜色逻辑
        textView.helper.setBorderColorNormal(
            if (item.isDressUp) {
                getColorRes(R.color.color_D9D9D9)
            } else {
                getColorRes(R.color.common_blue)
            }
        )
        // Text colour ignores isDressUp and reads only isExchanged.
        textView.helper.setTextColorNormal(
            if (item.isExchanged) {
                getColorRes(R.color.common_blue)
            } else {
                getColorRes(R.color.white)
            }
        )
        // isDressUp takes precedence, then isExchanged. The isNormal branch and the final fallback
        // both produce blue.
        textView.helper.setBackgroundColorNormal(
            if (item.isDressUp) {
                getColorRes(R.color.color_D9D9D9)
            } else {
                when {
                    item.isExchanged -> {
                        getColorRes(R.color.white)
                    }
                    item.isNormal -> {
                        getColorRes(R.color.common_blue)
                    }
                    else -> {
                        getColorRes(R.color.common_blue)
                    }
                }
            }
        )

        // For example, isDressUp=false and isExchanged=false gives "兑换", the exchange action.
        textView.text = if (item.isDressUp) {
            "已装扮"
        } else {
            when {
                item.isExchanged -> {
                    "装扮"
                }
                else -> {
                    "兑换"
                }
            }
        }
    }
}
