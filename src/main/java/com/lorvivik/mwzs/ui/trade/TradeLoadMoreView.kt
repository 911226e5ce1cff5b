package com.lorvivik.mwzs.ui.trade

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R

/**
 * The trade list's footer (view_load_more_trade_main): loading, retry on failure and the end line.
 */
class TradeLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_load_more_trade_main

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
