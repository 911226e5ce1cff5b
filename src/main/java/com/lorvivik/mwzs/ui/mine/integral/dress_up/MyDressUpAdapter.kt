/*
 * Binds each owned background to a header row. The row shows the default_url image for the default
 * background and img_url otherwise, plus the goods name followed by its expiry time in
 * parentheses, dimmed. The dress-up button forwards its clicks to the fragment's item-child
 * listener.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MyDressUpEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as setImageWithOptions
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.SpanUtils

class MyDressUpAdapter : BaseSingleItemAdapter<MyDressUpEntity>(R.layout.item_my_bg_dress_up) {
    override fun convert(helper: BaseViewHolder, item: MyDressUpEntity) {
        helper.setImageWithOptions(R.id.iv_bg, if (item.isDefaultBg()) item.default_url else item.img_url)
                .setText(R.id.tv_date, SpanUtils.with(item.goods_name)
                        .append("(${item.expireTime})")
                        .setForegroundColor(getColorRes(R.color.white_7f))
                        .create())
                .addOnClickListener(R.id.tv_dress_up)
        val tvDressUp = helper.getView<RTextView>(R.id.tv_dress_up)
        // A background already in use gets a disabled button labelled as dressed, so it cannot be
        // applied twice.
        tvDressUp.isEnabled = !item.isUsed()
        tvDressUp.text = if (item.isUsed()) "已装扮" else "装扮"
    }
}
