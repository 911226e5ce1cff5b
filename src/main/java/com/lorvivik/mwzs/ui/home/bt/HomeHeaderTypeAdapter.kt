/*
 * Binds each game type entry of the home header to a row that shows its name and loads its thumb
 * image.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 *
 * @Description: 首页头部点击分类列表 Adapter
 */
class HomeHeaderTypeAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(R.layout.item_main_home_game_type) {

    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        // Each row reads its views through the holder, so recycled rows show the current item's
        // name and image.
        helper.setText(R.id.text, item.name)
        val iv = helper.getView<ImageView>(R.id.image)
        iv.loadImage(item.thumb, R.drawable.placeholder_home_top_type, false)
    }
}
