/*
 * Lists tool search results, each row showing a rounded icon, a title and an open button. convert
 * registers the button for child clicks, and the listener set in init routes that click to a web
 * view using the row's title and h5_url.
 */
package com.lorvivik.mwzs.ui.toolbox

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.BoxItemEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity

class ToolboxSearchAdapter : BaseSingleItemAdapter<BoxItemEntity>(R.layout.item_toolbox_search) {
    init {
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_open) {
                WebViewActivity.start(mContext, data[position].title, data[position].h5_url)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BoxItemEntity) {
        // Rounded with a 12f radius, falling back to the placeholder game icon.
        helper.setRoundedImage(R.id.iv_icon, item.game_thumb, R.drawable.placeholder_game_icon, 12f)
                .setText(R.id.tv_title, item.title)
                .addOnClickListener(R.id.tv_open)
    }

}
