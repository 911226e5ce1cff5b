/*
 * Shows the signed-in user's collected games as a paged list and lets each row open either the
 * game's detail screen or a comment-release screen. Pages come from requestPage, and the base list
 * fragment feeds them into the adapter built in createAdapter. The first page is requested in
 * initData, not on lazy load. eventId is shared state: the host sets it after newInstance, and
 * both the tracking call and the comment-release launch read it on click.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder as loadImageWithRadius
import com.lorvivik.mwzs.entity.CollectGameEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.release.GameCmtReleaseActivity

import io.reactivex.Observable

class RecommendFollowGameListFragment : BaseLazyLoadListFragment<CollectGameEntity>() {

    /**
     * Stays empty unless the host calls setEventId, so clicks would then send an empty id to
     * tracking and to the comment screen.
     */
    private var eventId: String = ""
    override fun appendData(moreListData: List<CollectGameEntity>) {
        super.appendData(moreListData)
    }
    override fun createAdapter(): BaseQuickAdapter<CollectGameEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<CollectGameEntity>(R.layout.item_recommend_game_collect) {

            override fun convert(helper: BaseViewHolder, item: CollectGameEntity) {
                // Registering fl_recommend as a child-click target routes taps on it to the child
                // listener below, not to the whole-row listener.
                helper.addOnClickListener(R.id.fl_recommend)
                    .setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_time, item.collectTime())
                // Shows the placeholder icon until the thumbnail loads.
                helper.getView<ImageView>(R.id.iv_upload_logo).loadImageWithRadius(item.thumb, R.drawable.placeholder_game_icon)
                item.applyDownloadLabel(helper.getView<ImageView>(R.id.tv_download))
            }
        }.apply {
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.fl_recommend) {
                    // Tracking runs before the launch, so the event is recorded even if starting
                    // the screen fails.
                    this@RecommendFollowGameListFragment.trackFragmentEventData(getEventId(), hashMapOf("publishNomination" to "安利_收藏"))
                    data[position].run {
                        // Passes the tapped row's id, thumbnail and package name, and reuses the
                        // event id from tracking, so both records share one id.
                        GameCmtReleaseActivity.Launcher.start(mActivity, id, thumb, package_name, 5, R.id.rb_anli, eventId = getEventId())
                    }
                }
            }
            // Taps elsewhere on the row open game detail for that row's id.
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.Launcher.start2(mActivity, mAdapter.data[position].id)
            }
        }
    }



    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun getEventId() = eventId


    companion object {
        fun newInstance() = RecommendFollowGameListFragment()
    }

    /**
     * Loads the first page here because onLazyLoad does nothing, so the list fills as soon as data
     * init runs.
     */
    override fun initData() {
        super.initData()
        loadFirstPage()
    }

    /**
     * Passes the page number through unchanged; which number counts as the first page is decided
     * by the base list fragment.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<CollectGameEntity>>> {
        return ApiClient.get().authService.getCollectGames(page)

    }

    override fun setData(firstPageData: List<CollectGameEntity>) {
        super.setData(firstPageData)
    }

    override fun onLazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
