/*
 * Binds each avatar cell by loading its image with a colour placeholder, and shows the v_select
 * mark only when the item's url equals the owning AvatarListFragment's selectedUrl.
 */
package com.lorvivik.mwzs.ui.mine.info

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.AvatarEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class AvatarAdapter(private val fragment: AvatarListFragment) : BaseSingleItemAdapter<AvatarEntity>(R.layout.item_avatar_select) {

    override fun convert(helper: BaseViewHolder, item: AvatarEntity) {
        helper.getView<ImageView>(R.id.image).loadImageWithColorPlaceholder(item.url)
        // The mark is recomputed on every bind, so a data refresh moves it.
        helper.setVisible(R.id.v_select, fragment.selectedUrl == item.url)
    }
}
