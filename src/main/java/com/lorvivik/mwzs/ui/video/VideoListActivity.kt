/*
 * Shows a vertical, page-by-page list of videos and plays the page that comes into view. The list
 * is loaded by a cursor: the first page uses the updateTime from the launch VideoParam, and each
 * later page uses the updatetime of the last loaded item, with duplicate video ids filtered out.
 * playingPosition tracks the current page; it decides which player starts or is released, and
 * after a login it supplies the cursor for reloading from the current video. Reservation and login
 * events from the event bus patch the matching row or reload the list, and the Umeng share helper
 * and all Jzvd players are tied to this activity's lifecycle.
 */
package com.lorvivik.mwzs.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.OrientationHelper
import cn.jzvd.Jzvd
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.VideoEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.setDrawablesRelative
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.game.adapter.BtGameMultiAdapter.VideoParam
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.ui.witget.video.TiktokJzvdStd
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.activity_video_list.*

class VideoListActivity : BaseActivity() {

    // Reading this cast fails if the activity was started without a VideoParam under
    // "video_params"; start always puts one there.
    private val videoParamLazy by lazy { intent.getSerializableExtra("video_params") as VideoParam }

    private val tagAllLazy by lazy { intent.getBooleanExtra("isTagAll", false) }

    // -1 means no page has been reported yet, and refreshData then keeps the updateTime it already
    // has.
    private var playingPosition:Int  = -1

    private val mAdapter = VideoAdapter(this)

    /**
     * Time of the last accepted tap; taps within 500 ms of it are dropped.
     */
    private var lastClickTime = 0L

    // Example: a tap at 1000 ms is accepted, one at 1300 ms is refused and leaves lastClickTime
    // unchanged, and one at 1600 ms is accepted again.
    fun isClickAllowed(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500L) return false
        lastClickTime = now
        return true
    }


    override val eventBusEnabled = true

    override fun reloadData() = loadFirstPage()

    override fun loadData() = loadFirstPage()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_keep, R.anim.image_preview_out)
    }

    override fun initView() {
        showContentView()

        iv_cover.loadImageWithColorPlaceholder(videoParamLazy.current_video_cover)
        iv_back.setOnClickListener {
            finish()
        }
        // The failure view sits on a black background, so its retry text is recoloured and its
        // drawables cleared when that view is inflated.
        stateView.setOnInflateListener { code, view ->
            if (code == MultiStateView.STATE_FAIL) {
                view.findViewById<TextView>(R.id.tv_retry).setTextColor(ContextCompat.getColor(viewContext(), R.color.white_df))
                view.findViewById<TextView>(R.id.tv_retry).setDrawablesRelative(null, null, null, null)
            }
        }
        stateView.setBackgroundColor(Color.BLACK)

        recyclerView.adapter = mAdapter
        mAdapter.setLoadMoreView(NoMoreLoadMoreView())
        // Later pages are requested through loadMore, and setPreLoadNumber(5) asks the adapter to
        // start that request five items before the end.
        mAdapter.setOnLoadMoreListener({
            loadMore()
        }, recyclerView)
        mAdapter.setPreLoadNumber(5)

        val layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        layoutManager.setOnViewPagerListener(object : VideoListener {
            override fun onProgress(i: Int, isNext: Boolean) {
                // A repeated report for the current page is ignored, so the player is not
                // restarted while the same page stays in view.
                if (playingPosition == i) return
                startPlayingVideo()
                playingPosition = i
            }
            override fun onStart() = startPlayingVideo()
            // All players are released only when the reported position is the one playing.
            override fun onStateChanged(state: Boolean, i: Int) {
                if (playingPosition == i){
                    Jzvd.releaseAllVideos()
                }

            }

        })
        recyclerView.layoutManager = layoutManager
    }

    private fun startPlayingVideo() {
        // The first attached child of the list is taken as the current page; with no children
        // nothing is started.
        val childAt = recyclerView?.takeIf { recyclerView.childCount > 0 }?.getChildAt(0)
        val videoView = childAt?.findViewById<TiktokJzvdStd>(R.id.videoView)

        videoView?.startVideoAfterPreloading()
    }

    private fun loadFirstPage() {
        launch<PageEntity<VideoEntity>> {
            setShowLoading(false)
            request {
                // updateTime is the cursor for the first page; refreshData may have replaced it
                // with the current item's updatetime.
                ApiManager.getInstance().apiService.getVideoList(videoParamLazy.tagId, videoParamLazy.gameType, videoParamLazy.sortType,
                    videoParamLazy.updateTime)
            }
            onError {
                // On a failed load the empty view is shown and the cover placeholder is hidden, so
                // a retry starts from a clear screen.
                showEmptyView()
                iv_cover.setInvisible()

            }
            onSuccess {
                iv_cover.setInvisible()
                // The new page replaces all data and the list jumps back to the top, so
                // playingPosition refers to the new list from here on.
                mAdapter.setNewData(it.list)
                recyclerView.scrollToPosition(0)
                mAdapter.loadMoreComplete()
                showContentView()
            }
        }
    }

    private fun refreshData() {
        // Needs playingPosition to index into the current data; the item's updatetime becomes the
        // cursor for the reload.
        if(playingPosition != -1) {
            val item = mAdapter.data[playingPosition]
            LogUtils.info("getListData", "onRefresh:" + item.updatetime)
            videoParamLazy.updateTime = item.updatetime.toString()
        }

        hideProgress()

        loadFirstPage()
    }


    private fun loadMore() {
        launch<PageEntity<VideoEntity>> {
            setShowLoading(false)
            request {
                ApiManager.getInstance().apiService.getVideoList(videoParamLazy.tagId, videoParamLazy.gameType, videoParamLazy.sortType,
                    mAdapter.data[mAdapter.data.size - 1].updatetime.toString())
            }
            onError { mAdapter.loadMoreFail() }
            onSuccess {
                appendNewVideos(it)
            }

        }
    }

    private fun appendNewVideos(entity: PageEntity<VideoEntity>) {
        // Example: loaded ids {1, 2, 3} and a page of [3, 4] add only 4 and complete the load; a
        // page of [2, 3] adds nothing and ends loading.
        val videoIdSet = mAdapter.data.map { it.video_id }.toSet()
        val newVideo = entity.list.filterNot { it.video_id in videoIdSet }
        if (newVideo.isNotEmpty()) {
            mAdapter.addData(newVideo)
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun getStateView(): SimpleMultiStateView {
        return stateView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        UmengHelper.releaseShare(this)
        Jzvd.releaseAllVideos()
    }

    // A reservation event updates only the first row whose game_id matches and then returns; a
    // login success reloads the list from the current video.
    override fun onEventBus(event: Event<Any>) {
        if (event.isYyGameEvent) {
            val adapter = mAdapter
            val eventData = event.eventData as YYEventData
            val gameId = eventData.gameId
            LogUtils.info("onEventBus", "$gameId:${eventData.isYY}")
            for (index in 0 until mAdapter.data.size) {
                if (adapter.data[index].game_id == gameId) {
                    // If that row has no TextView on screen the method returns at this point and
                    // makes no changes.
                    val view = adapter.getViewByPosition(index, R.id.tv_bt_size) as? TextView ?: return
                    // notifyItemChanged is passed to setYyGame as its callback, so the row is
                    // rebound once the entity holds the new state.
                    adapter.data[index].setYyGame(eventData.isYY) { adapter.notifyItemChanged(index) }
                    val text = if (eventData.isYY) "已预约" else "预约"
                    view.text = text
                    return
                }
            }
            return
        }
        if (event.isLoginSuccess) {
            refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        // The Jzvd players are paused and resumed together with the activity.
        Jzvd.goOnPlayOnPause()
    }


    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    companion object {
        private const val TAG = "VideoListActivityTag"

        /**
         * The enter animation set here and the exit animation in finish use alpha_keep, which
         * keeps the list page behind the preview-style transition.
         */
        fun start(context: Context, isTagAll: Boolean, videoParam: VideoParam) {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("video_params", videoParam)
            intent.putExtra("isTagAll", isTagAll)
            context.startActivity(intent)

            if (context is Activity) context.overridePendingTransition(R.anim.image_preview_in, R.anim.alpha_keep)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_list
    }


}
