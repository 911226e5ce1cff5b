/*
 * Binds each PostActivityEntity to one row: activity_thumb is loaded as a cross-faded rounded
 * image and the title goes into title_tv.
 */
package com.lorvivik.mwzs.ui.home.newssquare

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PostActivityEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class MowanAdapter : BaseSingleItemAdapter<PostActivityEntity>(R.layout.item_news_square_mowan) {
	override fun convert(helper: BaseViewHolder, item: PostActivityEntity) {
		helper
			.setRoundedImage(com.lihang.R.id.image, item.activity_thumb, crossFade = true)
			.setText(R.id.title_tv, item.title)
	}
}
