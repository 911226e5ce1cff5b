/*
 * Binds each game type to a plain tile with just its name and thumbnail, showing
 * placeholder_home_top_type while the image loads, and with no per-item background colour.
 */
package com.lorvivik.mwzs.ui.home.good

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class WindVaneTagTypeAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(R.layout.item_main_home_game_type){
    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        helper.setText(R.id.text, item.name)
        helper.getView<ImageView>(R.id.image).loadImage(item.thumb, R.drawable.placeholder_home_top_type, false)
    }

}
