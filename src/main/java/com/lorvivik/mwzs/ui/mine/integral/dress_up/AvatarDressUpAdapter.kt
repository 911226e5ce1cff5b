/*
 * Binds each MoreDressUpEntity to an avatar row: name, price and a tappable option button whose
 * border, text colour, fill and label follow the item's isDressUp and isExchanged flags, then
 * loads the item's banner_url image with Glide. Taps on the button go to the adapter's child-click
 * listener rather than being handled here, so the screen that owns the adapter decides what a tap
 * does.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class AvatarDressUpAdapter :
    BaseSingleItemAdapter<MoreDressUpEntity>(R.layout.item_dress_up_avatar) {
    override fun convert(helper: BaseViewHolder, item: MoreDressUpEntity) {
        // Registering tv_option as a child click target is what lets the owning list receive taps
        // on the button; the name and amount views only display data.
        helper.setText(R.id.tv_avatar_name, item.goods_name)
            .setText(R.id.tv_need_num, item.amounts)
            .addOnClickListener(R.id.tv_option)

        // The RTextView helper sets the normal-state colours, and each of the three calls below
        // must run on every bind because recycled rows keep the previous item's colours.
        val textView = helper.getView<RTextView>(R.id.tv_option)

        //兑换颜色逻辑
        textView.helper.setBorderColorNormal(
            if (item.isDressUp) {
                getColorRes(R.color.color_D9D9D9)
            } else {
                getColorRes(R.color.common_blue)
            }
        )
        // Text colour depends only on isExchanged, so an item that is both dressed up and
        // exchanged shows blue text on a grey fill with a grey border.
        textView.helper.setTextColorNormal(
            if (item.isExchanged) {
                getColorRes(R.color.common_blue)
            } else {
                getColorRes(R.color.white)
            }
        )
        // isDressUp is checked before isExchanged, so a dressed-up item always gets the grey fill
        // whatever its other flags. Otherwise an exchanged item is white and every remaining item
        // is blue.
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

        // The label follows the same order as the fill. For example, isDressUp=true and
        // isExchanged=true gives "已装扮", while isDressUp=false and isExchanged=true gives "装扮".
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
        // The same drawable is shown while loading and on error. DiskCacheStrategy.ALL keeps both
        // the source and the decoded image on disk, and ARGB_8888 asks for full-colour decoding.
        Glide.with(mContext).load(item.banner_url).apply(
            RequestOptions().error(R.drawable.placeholder_item_mode_vertical)
                .placeholder(R.drawable.placeholder_item_mode_vertical)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
        ).into(
            helper.getView<ImageView>(R.id.iv_avatar_view)
        )

    }

}
