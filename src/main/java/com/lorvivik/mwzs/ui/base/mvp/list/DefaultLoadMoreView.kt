package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R

/**
 * The app's plain list footer: loading, retry on failure, and the end line as the layout has them.
 */
class DefaultLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.common_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
