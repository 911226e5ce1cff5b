package com.lorvivik.mwzs.ui.game.detail.topic

import android.content.Context
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import io.reactivex.Observable

/**
 * Posts of one topic (社区/攻略 page). The host picks the tab, whose params are the path of the list
 * to load, and the sort: 1 hot, 2 newest.
 */
class GameTopicPostListFragment : BaseListFragment<GameTopicPostItemEntity>() {

    /**
     * Told the page the list has reached each time a page of posts arrives.
     */
    interface PageChangeListener {
        fun onPageSelected2(position: Int)
    }

    companion object {
        private const val KEY_TOPIC_ID = "key_topic_id"

        /** The list of all the topic's posts, used until a tab gives its own path. */
        private const val ALL_POSTS_PATH = "v1/topic/active-list"

        const val SORT_HOT = 1
        const val SORT_NEW = 2

        fun newInstance(topicId: String) = GameTopicPostListFragment().apply {
            arguments = Bundle().apply { putString(KEY_TOPIC_ID, topicId) }
        }
    }

    private val mTopicId by lazy { arguments?.getString(KEY_TOPIC_ID).orEmpty() }

    private var listPath = ALL_POSTS_PATH

    private var listener: PageChangeListener? = null

    var sortType = SORT_NEW
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageChangeListener) {
            listener = context
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> =
        HomeGamePostAdapter(mActivity as BaseActivity)

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> =
        ApiManager.getInstance().gameApi.getTopicDynamicList(listPath, page, sortType, mTopicId)

    override fun updatePage(page: Int) {
        super.updatePage(page)
        listener?.onPageSelected2(page)
    }

    /**
     * Shows the posts of a tab.
     *
     * @param params the tab's list path; empty for all posts
     * @param latestFirst the tab lists its posts newest first
     */
    fun refreshWithParams(params: String, latestFirst: Boolean = false) {
        listPath = params.ifEmpty { ALL_POSTS_PATH }
        if (latestFirst) {
            sortType = SORT_NEW
        }
        refresh()
    }

    fun setSortTypeAndRefresh(sortType: Int) {
        this.sortType = sortType
        refresh()
    }
}
