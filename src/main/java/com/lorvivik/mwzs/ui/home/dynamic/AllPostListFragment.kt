/*
 * Shows the paged list of all posts and inserts native ads into it once the first page has loaded.
 * BaseListFragment handles paging and refresh, and this class supplies the layout, the adapter,
 * the per-page request and a refresh when a post-creation event arrives. The ad request names this
 * fragment as its listener. Loaded ads are kept in adList so they are resumed and destroyed along
 * with the fragment. Inline video players are paused when their row scrolls out, and page changes
 * are forwarded to a host that implements PageSelectListener.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.topic.create.GameTopicPostCreateActivity
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_all_dynamic_list.*
import java.util.ArrayList

/**
 * 全部动态列表
 */
class AllPostListFragment : BaseListFragment<GameTopicPostItemEntity>(), NativeADUnifiedListener {

    companion object {
        const val TYPE_FIRST: Int = 1
        const val TYPE_SECOND: Int = 2
    }

    /**
     * Set in onAttach only when the host context implements PageSelectListener. Otherwise it stays
     * null and onPageChanged forwards nothing.
     */
    private var listener: PageSelectListener? = null

    /**
     * Holds every ad delivered to onADLoaded across loads, including ones never inserted into the
     * list, so onResume and onDestroy reach all of them.
     */
    private val adList: ArrayList<NativeUnifiedADData> = arrayListOf()

    private var page = 1

    private fun loadNativeAds() {
        // 加载原生广告
        val adManager = NativeUnifiedAD(getHostActivity(), "YOUR_AD_POS_ID", this)
        // Asks for three ads, one for each of the three insert slots used in onADLoaded.
        adManager.loadData(3)
    }

    override fun onFirstPageLoaded(firstPageData: MutableList<GameTopicPostItemEntity>) {
        super.onFirstPageLoaded(firstPageData)
        loadNativeAds()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_dynamic_list
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        view_create_dynamic.setOnClickListener {
            if (checkLogin()) {
                GameTopicPostCreateActivity.start(getHostActivity(), "60564", true)
            }
        }

        view_top.setOnClickListener { recyclerView.scrollToPosition(0) }

        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // A row leaving the window pauses playback only if its player is visible, its data
            // source matches the current global player's, and the current player's screen value is
            // not 1.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzvd: BaseJzvdStd? = view.findViewById(R.id.videoPlayer)
                if (jzvd != null && jzvd.visibility == View.VISIBLE) {
                    // 正在播放的视频移出列表时暂停
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.b(Jzvd.CURRENT_JZVD.jzDataSource.d())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.goOnPlayOnPause()
                        }
                    }
                }
            }

        })

        recyclerView.addOnScrollListener(AutoPlayScrollListener(getHostActivity()))
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        return HomeGamePostAdapter(getHostActivity() as BaseActivity)
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        return ApiClient.getInstance().getApi().getAllPostList(page, this.page)
    }

    /**
     * Refreshes the list when the event marks a newly created post. All other events are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isCreateGameDynamicEvent) {
            refresh()
        }
    }

    /**
     * Ads go in at indices 3, 9 and 15, each only if the list is long enough and that ad exists.
     * Each insert shifts the items after it, so later indices already count earlier ads. For
     * example, 20 posts become 23 items, with ads at 3, 9 and 15 and five posts between each pair
     * of ads.
     */
    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>) {
        LogUtils.log("onADLoaded", ads.size.toString())
        adList.addAll(ads)
        if (getListAdapter().data.size >= 3 && ads.isNotEmpty()) {
            getListAdapter().addData(3, GameTopicPostItemEntity.createADEntity(ads[0]))
        }

        if (getListAdapter().data.size >= 9 && ads.size > 1) {
            getListAdapter().addData(9, GameTopicPostItemEntity.createADEntity(ads[1]))
        }
        if (getListAdapter().data.size >= 15 && ads.size > 2) {
            getListAdapter().addData(15, GameTopicPostItemEntity.createADEntity(ads[2]))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageSelectListener) {
            listener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adList.forEach {
            it.destroy()
        }
    }

    /**
     * On failure nothing is inserted, so the list shows posts only.
     */
    override fun onNoAD(adError: AdError?) {
        LogUtils.log("onNoADError", "${adError?.errorCode}:${adError?.errorMsg}")
    }

    override fun onResume() {
        super.onResume()
        adList.forEach {
            it.resume()
        }
    }

    override fun onPageChanged(pageSelected: Int) {
        super.onPageChanged(pageSelected)
        listener?.onPageSelected(pageSelected)
    }

    interface PageSelectListener {
        fun onPageSelected(pos: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
