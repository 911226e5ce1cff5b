/*
 * Binds each history word to an item and shows tag_bg on every item except the last.
 */
package com.lorvivik.mwzs.ui.mine.mopan.search

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class SearchHistoryAdapter : BaseSingleItemAdapter<String>(R.layout.item_search_history) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.text, item).setVisible(R.id.tag_bg, helper.adapterPosition != data.count() - 1)

    }
}
