/*
 * Binds each PostActivityEntity to an official-activity row showing a rounded, cross-faded
 * thumbnail, the title and a validity line built from its start and end timestamps.
 */
package com.lorvivik.mwzs.ui.home.newssquare

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PostActivityEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.DateUtils

class OfficialActivityAdapter :
	BaseSingleItemAdapter<PostActivityEntity>(R.layout.item_news_square_official) {
	@SuppressLint("SetTextI18n")
	override fun convert(helper: BaseViewHolder, item: PostActivityEntity) {
		// Both timestamps are formatted as yyyy-MM-dd and joined by " 至 " padded with non-breaking
		// spaces, so the line cannot wrap next to the separator. The text is assigned through
		// getView because the setText chain cannot join two values.
		helper
			.setRoundedImage(com.lihang.R.id.image, item.activity_thumb, crossFade = true)
			.setText(com.lorvivik.libumeng.R.id.tv_title, item.title)
			.getView<TextView>(R.id.validity_tv).text =
			DateUtils.DateFormatter.formatTimestamp(item.activity_start, "yyyy-MM-dd") +
					"\u00a0" + " 至 " + "\u00a0" +
					DateUtils.DateFormatter.formatTimestamp(item.activity_end, "yyyy-MM-dd")
	}

}
