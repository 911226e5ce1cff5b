/*
 * Supplies the footer that the list adapter uses while loading more, and maps its loading, failed
 * and end states to views in recommend_load_more.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R

class RecommendLoadMoreView(
    private val loadMoreEndClick: (View) -> Unit
) : LoadMoreView() {
    override fun getLayoutId() = R.layout.recommend_load_more

    override fun getLoadingViewId(): Int{
        return R.id.load_more_loading_view;
    }
    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view;
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view;
    }

    /**
     * After the base class binds the footer state, a click on the load-end view is passed to the
     * loadMoreEndClick callback given to the constructor; a null holder is skipped.
     */
    override fun convert(holder: BaseViewHolder?) {
        super.convert(holder)
        holder?.run {
            val loadingView = getView<TextView>(R.id.load_more_load_end_view)
            loadingView.setOnClickListener {
                return@setOnClickListener loadMoreEndClick(it)
            }
        }
    }

}
