/*
 * Lists users that match a search keyword, one page at a time, on top of the lazy-loading list
 * base class. The base class gets FollowFansAdapter rows and a user search request for each page.
 * search replaces the keyword held by the argument delegate before refreshing.
 */
package com.lorvivik.mwzs.ui.game.search.result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FollowUserEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.home.FollowFansAdapter
import io.reactivex.Observable

class SearchUserResultFragment : BaseLazyLoadListFragment<FollowUserEntity>() {

    companion object {

        fun newInstance(keyword: String): SearchUserResultFragment {
            return SearchUserResultFragment().apply {
                this.mKeyWord = keyword
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<FollowUserEntity, BaseViewHolder> {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return FollowFansAdapter(mActivity as BaseActivity)
    }

    private var mKeyWord by argument<String>()

    fun search(keyword: String) {
        mKeyWord = keyword
        hideProgress()
        refresh()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<FollowUserEntity>>> {
        // The keyword is passed by position, as the second argument after the page number.
        return ApiClient.instance.userApi().searchUser(page, mKeyWord)
    }
}
