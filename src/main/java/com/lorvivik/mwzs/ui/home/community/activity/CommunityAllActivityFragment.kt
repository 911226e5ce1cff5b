/*
 * Backs the All tab in CommunityActivityFragment. It gives the base list fragment a
 * CommunityActivityAdapter to draw rows and a request for each page of activities. It differs from
 * the official and forum lists only in the second argument passed to getPostActivityList.
 */
package com.lorvivik.mwzs.ui.home.community.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PostActivityEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

/**
 * 全部活动
 */
class CommunityAllActivityFragment : BaseLazyLoadListFragment<PostActivityEntity>() {

    override fun refresh() {
        super.refresh()
        // Every refresh also posts EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH. The official and forum
        // activity lists post the same code.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
    }

    override fun createAdapter(): BaseQuickAdapter<PostActivityEntity, BaseViewHolder> {
        return CommunityActivityAdapter()
    }

    override fun requestPage(p: Int): Observable<DataResp<PageEntity<PostActivityEntity>>> {
        // The page number p is passed through unchanged, and the second argument is -1. The
        // official list passes 1 and the forum list passes 0.
        return ApiClient.getInstance().getCommunityApi().getPostActivityList(p, -1)
    }

}
