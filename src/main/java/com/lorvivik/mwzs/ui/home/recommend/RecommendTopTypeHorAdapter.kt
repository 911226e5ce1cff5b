/*
 * Lays out one entry of the horizontal game-type row on the home page as an icon and a name. Each
 * entry is sized so that five of them fill the screen width, less 20dp of margin.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.getScreenWidth

class RecommendTopTypeHorAdapter : BaseSingleItemAdapter<MainHomeEntity.GameTypeEntity>(R.layout.item_main_home_game_type_hor) {

    override fun convert(helper: BaseViewHolder, item: MainHomeEntity.GameTypeEntity) {
        with(helper) {
            //计算宽度 屏幕宽-左右边距
            val paramsHead = getView<LinearLayout>(R.id.root).layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            // Example: on a 1080px-wide screen where 20dp is 60px, each entry gets (1080 - 60) / 5
            // = 204px; integer division drops any remainder.
            paramsHead.width = (getScreenWidth() - dp2pxWithoutContext(20f)) / 5
            getView<LinearLayout>(R.id.root).layoutParams = paramsHead
            setText(R.id.text, item.name)
            getView<ImageView>(R.id.image).loadImage( item.thumb,R.drawable.placeholder_home_top_type)
        }
    }
}
