/*
 * Lists posts that match a search keyword, one page at a time, on top of the lazy-loading list
 * base class. The base class gets a post adapter and a request for each page. newInstance stores
 * the keyword through the argument delegate, and search swaps it before a refresh.
 */
package com.lorvivik.mwzs.ui.game.search.result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import io.reactivex.Observable

class SearchPostResultFragment : BaseLazyLoadListFragment<GameTopicPostItemEntity>() {

    companion object {

        fun newInstance(keyword: String): SearchPostResultFragment {
            return SearchPostResultFragment().apply {
                this.mKeyWord = keyword
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return HomeGamePostAdapter(mActivity as BaseActivity)
    }

    private var mKeyWord by argument<String>()

    fun search(keyword: String) {
        mKeyWord = keyword
        hideProgress()
        refresh()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        // The page number and the current keyword are sent with each request.
        return ApiClient.instance.gameApi().searchPost(page, keyWord = mKeyWord)
    }
}
