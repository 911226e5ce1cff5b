/*
 * Shows a paged list of resource search results, with the base list fragment asking requestPage
 * for each page and drawing the items through MPResourceAdapter. The search keywords live in
 * delegated properties, and search() replaces them and then refreshes, so the same fragment can be
 * reused for a new query.
 */
package com.lorvivik.mwzs.ui.mine.mopan.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.mine.mopan.list.MPResourceAdapter
import io.reactivex.Observable

class MPSearchResultFragment : BaseListFragment<MPEntity>() {

    companion object {
        /**
         * Both keywords are assigned through the delegated properties right after construction,
         * before the fragment is attached.
         */
        fun newInstance(originalKeyword: String, keyword: String) : MPSearchResultFragment {
            return MPSearchResultFragment().apply {
                this.mKeyword = keyword
                this.mOriginalKeyword = originalKeyword
            }
        }
    }

    private var mKeyword by argument<String>()
    private var mOriginalKeyword by argument<String>()

    /**
     * Keywords are replaced before refresh() so that the reload asks for pages with the new
     * keyword rather than the old one.
     */
    fun search(originalKeyword: String, keyword: String) {
        this.mKeyword = keyword
        this.mOriginalKeyword = originalKeyword
        hideProgress()
        refresh()
    }

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> {
        return MPResourceAdapter()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> {
        // Only mKeyword is sent with the page number; mOriginalKeyword is not part of the request.
        return ApiClient.getInstance().searchService.searchResources(page, mKeyword)
    }

}
