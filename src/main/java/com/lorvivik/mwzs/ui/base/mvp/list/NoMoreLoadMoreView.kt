/*
 * Footer view for paged lists that supplies the layout and state view ids, and writes footerText
 * into the end label on each bind.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getStringRes

class NoMoreLoadMoreView : LoadMoreView() {

  var footerText: String = R.string.footer_no_more_content.getStringRes()

  override fun getLayoutId(): Int = R.layout.common_load_more

  override fun getLoadingViewId(): Int = R.id.load_more_loading_view

  override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

  override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view

  override fun convert(holder: BaseViewHolder?) {
    super.convert(holder)
    // footerText is read on every bind, so a new value shows the next time the footer is bound.
    holder?.setText(R.id.tv_end, footerText)
  }
}
