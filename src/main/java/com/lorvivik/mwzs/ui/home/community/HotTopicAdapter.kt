/*
 * Binds one cell of the hot-topic grid: its rounded image, name and read_num, plus a follow
 * button. The button's background, text color and label all depend on item.isMoTanCollect. The
 * button is registered as a child click target, which routes its taps to the fragment's
 * child-click listener that toggles the follow state.
 */
package com.lorvivik.mwzs.ui.home.community

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class HotTopicAdapter : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_hot_topic) {
    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper.loadRoundedImage(R.id.iv_head, item.img_url)
                .setText(R.id.tv_theme_name, item.name)
                .setText(R.id.tv_hot_num, item.read_num)
                .addOnClickListener(R.id.tv_add_community)

        // Both branches set every styled property on each bind, so a recycled cell never keeps the
        // look of the topic it showed before.
        val tv_add_community = helper.getView<RTextView>(R.id.tv_add_community)
        tv_add_community.helper.setBackgroundColorNormal(getColorRes(if(item.isMoTanCollect) R.color.color_DDDDDD else R.color.color_0279FF))
        tv_add_community.helper.setTextColorNormal(getColorRes(if(item.isMoTanCollect) R.color.color_838992 else R.color.white))
        tv_add_community.text = if(item.isMoTanCollect) "已关注" else "关注"

    }

}
