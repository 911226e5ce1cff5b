/*
 * Binds each game topic post into a single-item list row, with topic_img shown as a rounded image
 * and the title as text.
 */
package com.lorvivik.mwzs.ui.home.newssquare

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class GameTopicAdapter2 :
	BaseSingleItemAdapter<GameTopicPostItemEntity>(R.layout.item_news_square_things) {

	override fun convert(helper: BaseViewHolder, item: GameTopicPostItemEntity) {
		// The view ids come from the com.lihang and libumeng R classes, not from this app's own R.
		helper.setRoundedImage(com.lihang.R.id.image, item.topic_img)
			.setText(com.lorvivik.libumeng.R.id.tv_title, item.title)
	}
}
