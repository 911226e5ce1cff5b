/*
 * Shows a paged list of topics of type "4" through CommunityGonglueAdapter and reports item
 * exposure when the fragment becomes visible and when it pauses. Both report paths go through
 * trackExposure, which hands the list to logVisibleItemEvent.
 */
package com.lorvivik.mwzs.ui.home.community

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.logVisibleItemEvent
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.home.community.adapter.CommunityGonglueAdapter
import io.reactivex.Observable

class CommunityGonglueFragment : BaseListFragment<GameTopicPostItemEntity>() {

    /**
     * Nothing is logged when the view or its recyclerView is absent; llContent is the item child
     * id handed to the logger.
     */
    private fun trackExposure() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.logVisibleItemEvent("homepage_community_usage", "tab_strategy_topicList_exposure_site", R.id.llContent)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        return CommunityGonglueAdapter()
    }

    /**
     * Not an override, so it runs only when a caller invokes it, and only a true value logs.
     */
    fun onVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            trackExposure()
        }
    }

    override fun requestPage(pageNum: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        // The type is fixed to "4"; pageNum is passed through unchanged.
        return ApiManager.getInstance().userService.getTopicList(pageNum, type = "4")
    }

    /**
     * Logs again on pause, so items already reported on becoming visible can be reported a second
     * time.
     */
    override fun onPause() {
        super.onPause()
        trackExposure()
    }
}
