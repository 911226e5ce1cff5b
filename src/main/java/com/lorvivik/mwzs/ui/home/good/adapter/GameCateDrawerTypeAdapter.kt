/*
 * Lists tag categories as icon-and-text rows: the row at selectedPosition gets the coloured thumb
 * and a selected text state, and every other row gets thumb_gray.
 */
package com.lorvivik.mwzs.ui.home.good.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.image.load.ImageLoader

class GameCateDrawerTypeAdapter :
    BaseSingleItemAdapter<TagCateEntity>(R.layout.item_game_cate_drawer_type) {

    /**
     * Setting this does not redraw anything by itself; rows reflect a new value only once they are
     * bound again.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: TagCateEntity) {
        helper.setText(R.id.tvText, item.type_name)
        ImageLoader.with(mContext)
            .load(if (selectedPosition == helper.layoutPosition) item.thumb else item.thumb_gray)
            .into(helper.getView<ImageView>(R.id.ivIcon))

        helper.getView<RTextView>(R.id.tvText).isSelected = selectedPosition == helper.layoutPosition
    }


}
