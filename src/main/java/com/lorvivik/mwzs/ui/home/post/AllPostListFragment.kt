/*
 * Shows a paged list of all topic posts that loads more as the user scrolls, with inline videos
 * and native ads. After setData receives a first page from the base list, up to three ads are
 * inserted at fixed positions. Each page change goes to the host if it implements
 * PageChangeListener. A create-post event refreshes the list, and the create button opens the post
 * editor only after checkLogin passes. AutoPlayScrollListener handles playback during scrolling,
 * and a detach listener pauses the current video when its item leaves the list.
 */
package com.lorvivik.mwzs.ui.home.post

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.topic.create.GameTopicPostCreateActivity
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_all_post_list.*

class AllPostListFragment : BaseListFragment<GameTopicPostItemEntity>() {

    // This is set in onAttach only when the host context implements the interface. Otherwise it
    // stays null, and page changes are not reported to anyone.
    private var listener: PageChangeListener? = null
    // Every page request sends this value, and nothing in this class changes it, so requests
    // always ask for TYPE_LATEST.
    private var sortType: Int = TYPE_LATEST

    override fun setData(firstPageData: List<GameTopicPostItemEntity>) {
        super.setData(firstPageData)
        // This runs after the base class has filled the adapter, because the ad positions are
        // checked against the number of loaded items.
        insertNativeAds()
    }

    override fun getLayoutId() = R.layout.fragment_all_post_list

    override fun initView() {
        super.initView()
        // The next page is requested once scrolling reaches the last five items.
        getAdapter().setPreLoadNumber(5)
        view_create_post.setOnClickListener {
            if (checkLogin()) {
                GameTopicPostCreateActivity.start(getHostActivity(), "", true)
            }
        }
        recyclerView.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd = view.findViewById<BaseJzvdStd>(R.id.videoPlayer)
                // Items without a visible video player are skipped.
                if (jzvd != null && jzvd.visibility == View.VISIBLE) {
                    val currentJzvd = Jzvd.CURRENT_JZVD
                    // pause the playing video once its item leaves the list, unless it is full screen
                    if (currentJzvd != null && jzvd.jzDataSource.containsTheUrl(currentJzvd.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.goOnPlayOnPause()
                    }
                }
            }
        })
        recyclerView.addOnScrollListener(AutoPlayScrollListener(getHostActivity()))
    }

    override fun updatePage(page: Int) {
        super.updatePage(page)
        // This runs after the base class has handled the page, so the host receives the page
        // number that is now current.
        listener?.onPageChange(page)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageChangeListener)
            listener = context
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isCreatePostEvent) {
            refresh()
        }
    }

    private fun insertNativeAds() {
        GMNativeAdManager(getHostActivity(), "") {
            // The three positions are checked one after another against the current size, so each
            // insert moves later items down. For example, with 12 posts and three ads, the first
            // ad goes in at 5 and the size becomes 13. The second goes in at 10 and the size
            // becomes 14. Since 14 is below 15, the third ad is dropped. A list with fewer ads
            // fills only the earlier slots.
            if (getAdapter().data.size >= 5 && it.isNotEmpty()) {
                getAdapter().addData(5, GameTopicPostItemEntity.createADEntity(it[0]))
            }
            if (getAdapter().data.size >= 10 && it.size > 1) {
                getAdapter().addData(10, GameTopicPostItemEntity.createADEntity(it[1]))
            }
            if (getAdapter().data.size >= 15 && it.size > 2) {
                getAdapter().addData(15, GameTopicPostItemEntity.createADEntity(it[2]))
            }
        }.loadAd()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        return ApiClient.getInstance().getApiService().getAllPostList(page, sortType)
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> =
        HomeGamePostAdapter(getHostActivity() as BaseActivity)

    override val loadMoreEnabled = true

    interface PageChangeListener {
        fun onPageChange(position: Int)
    }

    companion object {
        const val TYPE_LATEST = 1
        const val TYPE_HOT = 2
    }
}
