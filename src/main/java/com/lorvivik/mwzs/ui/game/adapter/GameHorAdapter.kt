/*
 * Binds one game entry into a horizontal list row. The DLGameAdapter binding runs first, then the
 * name, icon and a corner label are set on the recycled view.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter

/**
 * 描    述：横版的 游戏item
 */
open class GameHorAdapter(
    layoutId : Int = R.layout.item_game_horizontal,
    umEventId : String? = null
) : DLGameAdapter(layoutId, umEventId) {

    override fun convert(helper: BaseViewHolder, entity: GameItemEntity) {
        super.convert(helper, entity)
        helper.setText(R.id.tv_name, entity.title)
            .setImageSource(R.id.iv_icon, entity.thumb)
        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        // A mod label takes precedence over a BT label, so an entry flagged both ways shows the
        // mod drawable. Entries with no label use INVISIBLE rather than GONE, so the label's space
        // stays reserved.
        when {
            entity.isMod || (entity.isMopan && entity.mopanShowModLabel) -> {
                ivTag.visibility = View.VISIBLE
                ivTag.setImageResource(R.drawable.ic_label_mod)
            }
            entity.isBT -> {
                ivTag.visibility = View.VISIBLE
                ivTag.setImageResource(R.drawable.ic_label_bt)
            }
            else -> {
                ivTag.visibility = View.INVISIBLE
            }
        }
    }

}
