/*
 * Shows community topic posts as a paged list: the base list fragment builds rows with
 * createAdapter and loads each page through requestPage. Rows on screen are logged as an exposure
 * event when the fragment is reported visible and again each time it pauses.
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
import com.lorvivik.mwzs.ui.home.community.adapter.CommunityNewsAdapter
import io.reactivex.Observable

class CommunityNewsFragment : BaseListFragment<GameTopicPostItemEntity>() {

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> = CommunityNewsAdapter()

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        // Asks for the given page with role fixed to "2"; the base class chooses which page number
        // to pass.
        return ApiManager.getInstance().userService.getTopicPostList(page = page, role = "2")
    }

    /**
     * 可见状态变化，可见时上报曝光
     */
    fun onVisibleChanged(isVisible: Boolean) {
        if (isVisible) {
            trackExposure()
        }
    }

    override fun onPause() {
        super.onPause()
        trackExposure()
    }

    private fun trackExposure() {
        // Skips logging when view is null, as happens after the view is torn down.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
            rv.logVisibleItemEvent("homepage_community_usage", "tab_news_topicList_exposure_site", R.id.recyclerView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
