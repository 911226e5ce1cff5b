/*
 * Binds each game type to a card showing its name and thumbnail, whose background is a rounded
 * rectangle filled with that item's own colour.
 */
package com.lorvivik.mwzs.ui.home.good

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class WindVaneTagTopAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(R.layout.item_main_home_game_type_top) {
    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        val llContent = helper.getView<LinearLayout>(R.id.llContent)
        helper.setText(R.id.text, item.name)
        helper.getView<ImageView>(R.id.image).loadImage(item.thumb, R.drawable.placeholder_home_top_type, false)
        val drawable = GradientDrawable()//创建drawable
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // bg_color must be a colour string such as "#FF8800".
        drawable.setColor(Color.parseColor(item.bg_color))
        drawable.shape = GradientDrawable.RECTANGLE
        // The corner radius is 8dp converted to pixels without needing a Context.
        drawable.cornerRadius = dp2pxWithoutContext(8f).toFloat()
        llContent.background = drawable
    }

}
