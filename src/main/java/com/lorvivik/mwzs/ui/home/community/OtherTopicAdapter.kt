/*
 * Binds one cell of the two-column other-topic grid with its rounded image, name and read_num. The
 * bindings match MineTopicAdapter, but this adapter inflates item_other_topic and adds no child
 * click targets.
 */
package com.lorvivik.mwzs.ui.home.community

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class OtherTopicAdapter : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_other_topic) {
    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper.loadRoundedImage(R.id.iv_head, item.img_url)
                .setText(R.id.tv_theme_name, item.name)
                .setText(R.id.tv_hot_num, item.read_num)

    }

}
