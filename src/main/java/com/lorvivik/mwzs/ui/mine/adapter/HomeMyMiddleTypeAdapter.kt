/*
 * Binds each game-type entry of the "my" page middle section: its title, subtitle, red dot and
 * thumbnail. It also sets divider visibility from the item's position and the list size, treating
 * items as consecutive pairs.
 */
package com.lorvivik.mwzs.ui.mine.adapter

import android.text.SpannableStringBuilder
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * 首页-我的-中间部分的适配器
 */
class HomeMyMiddleTypeAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(
    R.layout.item_main_home_my_middle_type
) {

    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        // Hides the bottom divider on the final pair. With an even count, the last two positions
        // drop it; with an odd count, only the last one does. For example, size 5 hides it only at
        // position 4, while size 4 hides it at positions 2 and 3.
        val showBottomDivider = if (data.size % 2 == 0) {
            helper.absoluteAdapterPosition != data.size - 1 && helper.absoluteAdapterPosition != data.size - 2
        } else {
            helper.absoluteAdapterPosition != data.size - 1
        }

        // endDivider shows only on even positions (0, 2, 4…), which is the first item of each
        // pair.
        helper
            .setText(R.id.textTitle, item.name)
            .setText(R.id.textInfo, item.subtitle)
            .setVisible(R.id.ivRedPoint, item.isShowRed)
            .setVisible(R.id.bottomDivider, showBottomDivider)
            .setVisible(R.id.endDivider, helper.absoluteAdapterPosition % 2 == 0)
        helper.getView<ImageView>(R.id.image).loadImage(item.thumb, R.drawable.placeholder_home_top_type, false)
    }

    // 将 {} 中的文字高亮显示
    private fun buildTitleText(title: String): SpannableStringBuilder {
        // Splits the title around the braces. For "Get {50%} off", firstPart is "Get " and
        // lastPart is " off". highLightPart is "50%", left after removing "}" plus lastPart from
        // the text after "{". Titles without "{" come back unstyled.
        return if (title.contains("{")) {
            val firstPart = title.split("{")[0]
            val lastPart = title.split("}")[1]
            val highLightPart = title.split("{")[1].replace("}$lastPart", "")
            return SpanUtils.with(firstPart)
                .append(highLightPart)
                .setForegroundColor(getColorRes(R.color.color_F7B500))
                .append(lastPart).create()
        } else {
            SpannableStringBuilder(title)
        }
    }
}
