/*
 * Lists game topics that match a search keyword, one page at a time, on top of the lazy-loading
 * list base class. The class gives the base class a row adapter and a request for each page. The
 * keyword is stored through the argument delegate when the fragment is created, and search can
 * replace it later.
 */
package com.lorvivik.mwzs.ui.game.search.result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.post.GameTopicAdapter
import io.reactivex.Observable

class SearchGameTopicResultFragment : BaseLazyLoadListFragment<GameTopicEntity>() {

    companion object {

        fun newInstance(keyword: String): SearchGameTopicResultFragment {
            return SearchGameTopicResultFragment().apply {
                this.mKeyWord = keyword
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> {
        return GameTopicAdapter()
    }

    private var mKeyWord by argument<String>()

    fun search(keyword: String) {
        mKeyWord = keyword
        // Sets the keyword first, so a refresh requests pages for the new term.
        hideProgress()
        refresh()
    }

    /**
     * Reads mKeyWord at call time, so each page uses the latest keyword.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>> {
        return ApiClient.instance.gameApi().searchGameTopic(page, keyword = mKeyWord)
    }
}
