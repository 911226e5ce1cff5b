/*
 * Binds each GameInfo.TitleUrlEntity row by showing its title in tv_url_name and registering
 * tv_start as a clickable child, so DownloadItemChildClickListener receives its taps.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class DownloadListAdapter(layoutRes: Int) : BaseSingleItemAdapter<GameInfo.TitleUrlEntity>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: GameInfo.TitleUrlEntity) {
        helper.apply {
            setText(R.id.tv_url_name, item.title).addOnClickListener(R.id.tv_start)
        }
    }
}
