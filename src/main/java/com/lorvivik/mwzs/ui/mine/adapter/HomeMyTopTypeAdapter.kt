/*
 * Binds each game-type entry of the "my" page top section, showing its name, red dot, thumbnail
 * and an optional secondary icon.
 */
package com.lorvivik.mwzs.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImage as loadImageWithOptions
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 首页-我的-顶部部分的适配器
 */
class HomeMyTopTypeAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(
    R.layout.item_main_home_my_top_type
) {

    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        helper.setText(R.id.text, item.name)
            .setVisible(R.id.ivRedPoint, item.isShowRed)
            .setVisible(R.id.iv_sub, !item.deputy_icon.isNullOrEmpty())
        helper.getView<ImageView>(R.id.image)
            .loadImage(item.thumb, R.drawable.placeholder_home_top_type, false)

        // The secondary icon is loaded through the aliased loadImage import with a placeholder of
        // 0. This happens even when deputy_icon is empty and iv_sub has just been hidden.
        helper.getView<ImageView>(R.id.iv_sub)
            .loadImageWithOptions(item.deputy_icon, placeholder = 0)
    }
}
