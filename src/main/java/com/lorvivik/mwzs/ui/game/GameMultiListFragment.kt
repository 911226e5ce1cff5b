/*
 * An abstract base list for mixed game rows, shared by subclasses that supply the data. After each
 * first page is set, it can load up to three native ads and insert them into the list. It manages
 * inline video in the rows: the playing video pauses when its row scrolls off screen, and all
 * videos are released on pause or refresh. Row clicks skip ad rows. Event bus events go to
 * GameListEventHandler, which receives the adapter.
 */
package com.lorvivik.mwzs.ui.game

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.GameListEventHandler
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener

abstract class GameMultiListFragment: BaseLazyLoadListFragment<GameMultiItemEntity>() {
    override val eventBusEnabled: Boolean = true

    /**
     * Subclasses can override this to false so setData never requests ads.
     */
    open val isAdEnabled = true

    companion object {

        const val KEY_IS_DISCOUNT = "key_is_discount"

        /**
         * Data indices where ads are inserted, in order.
         */
        const val AD_POSITION_FIRST = 5
        const val AD_POSITION_SECOND = 10
        const val AD_POSITION_THIRD = 15

    }

    /**
     * Ads are inserted one after another, so each size check counts the ads already added. With 14
     * games and 3 ads, the size grows 14→15→16 and all three go in. With 20 games, the second ad
     * lands before the game first at index 9. The manager is built on first loadAd and observes
     * the fragment lifecycle.
     */
    private val adManager: GMNativeAdManager by lazy {
        GMNativeAdManager(mActivity) {
            ads->

            if(mAdapter.data.size >= AD_POSITION_FIRST && ads.isNotEmpty()){
                mAdapter.addData(AD_POSITION_FIRST, GameMultiItemEntity(adData = ads[0]))
            }
            if(mAdapter.data.size >= AD_POSITION_SECOND && ads.size > 1){
                mAdapter.addData(AD_POSITION_SECOND, GameMultiItemEntity(adData = ads[1]))
            }
            if(mAdapter.data.size >= AD_POSITION_THIRD && ads.size > 2){
                mAdapter.addData(AD_POSITION_THIRD, GameMultiItemEntity(adData = ads[2]))
            }
        }.apply {
            lifecycle.addObserver(this)

        }

    }

    private var isFirstLoad = true


    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> {
        return GameMultiAdapter()
    }


    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        super.setData(firstPageData)
        // Runs on every first-page load, so each refresh asks for ads again.
        if (isAdEnabled) {
            adManager.loadAd()
        }
    }

    override fun initView() {
        super.initView()
        this.mAdapter.setOnItemClickListener { _, _, position ->
            if(mAdapter.data[position].adData != null) return@setOnItemClickListener
            onCustomRefresh()
            GameDetailActivity.Launcher.start2(mActivity, (mAdapter.data[position]).id)
        }
        // A download adapter is started here and stopped in onDestroyView, so the two calls stay
        // paired with the view's lifetime.
        if(mAdapter is DLGameAdapter){
            (mAdapter as DLGameAdapter).onCreate(mActivity)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // When a row leaves the window, playback pauses only if the row has a visible video
            // view, its source contains the URL now playing, and the player is not in screen mode
            // 1.
            override fun onChildViewDetachedFromWindow(view: View) {
                val tag: BaseJzvdStd = view.findViewById(R.id.jz_video) ?: return
                if (tag.visibility == View.VISIBLE) {
                    val jzvd = Jzvd.CURRENT_JZVD
                    if (jzvd != null &&
                            tag.jzDataSource.containsTheUrl(jzvd.jzDataSource.currentUrl) &&
                            jzvd.screen != 1) {
                        Jzvd.goOnPlayOnPause()
                    }
                }



            }
        })
        // Starts or switches video playback as the list scrolls.
        recyclerView.addOnScrollListener(AutoPlayScrollListener(mActivity))
    }

    /**
     * No-op hook for subclasses, called before opening a game's detail.
     */
    open fun onCustomRefresh(){

    }

    override val layoutManager: LinearLayoutManager
        get() {
            return super.layoutManager
        }

    override fun onDestroyView() {
        super.onDestroyView()
        if(mAdapter is DLGameAdapter){
            (mAdapter as DLGameAdapter).onDestroy(mActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops all inline video so nothing plays while the fragment is paused.
        Jzvd.releaseAllVideos()
    }

    override fun refresh() {
        super.refresh()
        // Releases video on refresh, since the rows holding players are about to be replaced.
        Jzvd.releaseAllVideos()
    }

    override fun onEventBus(event: Event<Any>) {
        GameListEventHandler.handleEvent(mActivity, mAdapter, event)
    }
}
