/*
 * Shows tag categories as tiles with a rounded thumbnail, name, description and game count.
 * Tapping a tile can log an analytics event, then opens a container activity that hosts
 * TagGameFilterListFragment. The activity is titled with the tag name and given arguments built
 * from the tag id.
 */
package com.lorvivik.mwzs.ui.home.good

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setRoundedImage as loadRoundImage
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment

class TagCateAdapter(private val umId: String? = null) :
    BaseSingleItemAdapter<GoodGameEntity.Detail>(R.layout.item_good_game_tag_cate) {

    init {
        setOnItemClickListener { _, _, position: Int ->
            umId?.let { UmengStats.onEvent(mContext, it + (position + 1)) }
            FrgContainerTitleActivity.launch(
                mContext,
                TagGameFilterListFragment::class.java.name,
                data[position].tag_name,
                TagGameFilterListFragment.createArguments(data[position].tag_id)
            )
        }
    }

    override fun convert(helper: BaseViewHolder, item: GoodGameEntity.Detail) {
        helper
            .loadRoundImage(R.id.image, item.tag_thumb, R.drawable.placeholder_common_big_image)
            .setText(R.id.tv_name, item.tag_name)
            .setText(R.id.tv_desc, item.tag_desc)
            .setText(R.id.tv_num, "${item.num}款")
    }
}
