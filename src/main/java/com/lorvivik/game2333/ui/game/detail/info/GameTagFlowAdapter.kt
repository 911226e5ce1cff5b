/*
 * Inflates item_tag_game_detail2 for each TagEntity and shows its tag_name, and
 * GameTagClickListener handles taps on these views by position.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.TagEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class GameTagFlowAdapter(private val info: GameInfo, tags: List<TagEntity>) : TagAdapter<TagEntity>(tags) {
    override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
        // The cast requires the layout's root view to be a TextView.
        val tv = ImageLoader.inflateLayout(parent, R.layout.item_tag_game_detail2) as TextView
        tv.text = tagEntity.tag_name
        return tv
    }
}
