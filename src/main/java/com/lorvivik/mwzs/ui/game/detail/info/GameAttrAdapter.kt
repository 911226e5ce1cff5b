/*
 * List adapter for game attribute rows, each showing a title and a coloured content text. Tapping
 * the content text runs the item's permission callback and then its privacy callback, each only if
 * it is non-null.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ext.colorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class GameAttrAdapter : BaseSingleItemAdapter<GameInfo.GameAttrEntity>(R.layout.item_game_detail_game_info) {
    init {
        // This listener fires only because convert registers tvContent as a child click target.
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvContent) {
                val item = data[position]
                item.permissionCallback?.invoke()
                item.privacyCallback?.invoke()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameInfo.GameAttrEntity) {
        helper
            .setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.content)
            .setTextColor(R.id.tvContent, item.contentColor.colorRes)
            .addOnClickListener(R.id.tvContent)
    }
}
