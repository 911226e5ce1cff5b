/*
 * Gives the reply lists' load-more footer its own layout. The three id getters must name views
 * inside that layout, which show while loading, on failure and at the end.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R

/**
 * Load-more footer of the comment and reply lists.
 */
class CmtLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_load_more_cmt

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
